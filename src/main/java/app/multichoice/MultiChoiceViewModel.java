package app.multichoice;

import b.l.y;

import java.util.Collections;
import java.util.List;

/**
 * Holds selected positions; the default is an immutable empty list.
 */
public class MultiChoiceViewModel extends y {

    public boolean hasPendingSelection;
    public List<Integer> selectedPositions = Collections.emptyList();

}

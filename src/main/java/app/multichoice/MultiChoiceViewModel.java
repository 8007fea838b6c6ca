/*
 * Keeps the selected row positions and a pending-selection flag across configuration changes;
 * positions start empty.
 */
package app.multichoice;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

public class MultiChoiceViewModel extends ViewModel {

    public boolean hasPendingSelection;
    public List<Integer> selectedPositions = Collections.emptyList();

}

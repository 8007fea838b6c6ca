/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first turned into a small index through layoutIdToIndex. The view's tag must then match the
 * expected "layout/<name>_0" string before the binding is built. getLayoutId does the reverse
 * lookup from a tag to a resource id. Layouts this mapper does not know about are left to the
 * dependency mappers returned by collectDependencies.
 */
package org.pelnotra;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.musicplayer.mp3player.equalizergo.R;

import app.databinding.setting.NavigationMenuBinding;
import app.databinding.setting.PlayerBinding;
import app.databinding.setting.PlayerBottomBarBinding;
import app.databinding.setting.PlayerOptionsBinding;
import app.databinding.setting.LrcSearchBinding;
import app.databinding.setting.SearchBarBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Values 1 to 6 select a switch case in getDataBinder; SparseIntArray.get returns 0 for an id
   * that is not in the table, and that 0 means the layout is not handled here.
   */
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(6);

  static {
    layoutIdToIndex.put(R.layout.activity_navigation, 1);
    layoutIdToIndex.put(R.layout.activity_player, 2);
    layoutIdToIndex.put(R.layout.activity_search, 3);
    layoutIdToIndex.put(R.layout.fragment_bottom_bar, 4);
    layoutIdToIndex.put(R.layout.lyric_fragment, 5);
    layoutIdToIndex.put(R.layout.player_album_fragment, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new org.talroro.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_player gives 2 and goes to the PlayerBinding case, while an
    // unknown layout gives 0 and the method returns null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // An untagged view cannot be matched to a layout variant, so this throws instead of
      // returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(localizedLayoutId) {
        case 1: 
          // A known layout whose tag does not match throws below rather than falling through to
          // null; every other case follows the same pattern.
          if ("layout/activity_navigation_0".equals(tag)) {
            return new NavigationMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_navigation is invalid. Received: " + tag);
        case 2: 
          if ("layout/activity_player_0".equals(tag)) {
            return new PlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        case 3: 
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        case 4: 
          if ("layout/fragment_bottom_bar_0".equals(tag)) {
            return new PlayerBottomBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_bar is invalid. Received: " + tag);
        case 5: 
          if ("layout/lyric_fragment_0".equals(tag)) {
            return new LrcSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lyric_fragment is invalid. Received: " + tag);
        case 6: 
          if ("layout/player_album_fragment_0".equals(tag)) {
            return new PlayerOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for player_album_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With several root views, only the first view's tag is checked for null, and even a tagged
    // view ends in null from this method.
    if (views != null && views.length != 0 && layoutIdToIndex.get(layoutId) > 0) {
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unrecognized tag.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_navigation_0": return R.layout.activity_navigation;
      case "layout/activity_player_0": return R.layout.activity_player;
      case "layout/activity_search_0": return R.layout.activity_search;
      case "layout/fragment_bottom_bar_0": return R.layout.fragment_bottom_bar;
      case "layout/lyric_fragment_0": return R.layout.lyric_fragment;
      case "layout/player_album_fragment_0": return R.layout.player_album_fragment;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, such as 2.
    return BR_NAMES.get(localId);
  }

  /** BR ids as the bindings pass them to notifyPropertyChanged. */
  private static final android.util.SparseArray<String> BR_NAMES = new android.util.SparseArray<>();

  static {
    // Id 2 has no name, and ids 3 and 4 both map to "viewModel".
    BR_NAMES.put(0, "_all");
    BR_NAMES.put(1, "itemViewModel");
    BR_NAMES.put(3, "viewModel");
    BR_NAMES.put(4, "viewModel");
    BR_NAMES.put(5, "navigationViewModel");
    BR_NAMES.put(6, "playerState");
    BR_NAMES.put(7, "playerViewModel");
    BR_NAMES.put(8, "searchViewModel");
  }
}

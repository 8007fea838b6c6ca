/*
 * Receives a finished load on the main thread, clears the view model's loading flag, then
 * publishes the songs through updateList.
 */
package musiclist.viewmodel;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListLoadConsumer implements Consumer<List> {
  public final MusicListViewModel viewModel;

  public ListLoadConsumer(MusicListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public final void accept(List list) {
    viewModel.loading.setValue(Boolean.FALSE);
    viewModel.updateList(list);
  }
}

package app.browser.musiclist;

import org.pelnotra.activity.browser.musiclist.MusicListBrowserActivity;
import org.pelnotra.dialog.InputDialog;

public final class CreateMusicListListener implements InputDialog.OnInputConfirmListener {
    public final MusicListBrowserActivity activity;

    public CreateMusicListListener(MusicListBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInputConfirmed(String text) {
        MusicListViewModel viewModel = activity.viewModel;
        viewModel.getClass();
        String name = text;
        name.getClass();
        // An illegal name throws IllegalArgumentException, and no list is created.
        if (viewModel.isIllegalName(name)) {
            throw new IllegalArgumentException("name is illegal.");
        } else {
            // FindMusicListTask creates the list. AddMusicListConsumer then inserts it in name
            // order.
            viewModel.nameDisposable = e.b.e_2.a(new FindMusicListTask(name))
                    .h(e.b.p.a_2.b)
                    .b(e.b.j.a.a_2.a())
                    .e(new AddMusicListConsumer(viewModel), e.b.n.b.a_2.d);
        }
    }
}

/*
 * Base for song-list screens. Subclasses supply the list view model, its key and the row-menu
 * handling; an optional move listener turns on drag reordering. onViewCreated sets up the list
 * model and binds the player service through the activity-scoped PlayerViewModel. It then builds
 * the adapter, wrapped in a drag-drop manager when editing, and observes the list, the loading
 * flag and the playing item. Multi-select shares state with its activity through the
 * MultiChoiceState singleton: the list and scroll state are saved before launch and restored when
 * it returns. Menu actions are public methods for the menu listener classes.
 */
package org.pelnotra.fragment.musiclist;

import android.content.Intent;
import android.net.Uri;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.musicplayer.mp3player.equalizergo.R;

import app.model.MusicHolder;
import app.multichoice.MultiChoiceState;
import app.multichoice.RemoveFromPlaylistTask;
import app.player.service.viewmodel.PlayerViewModel;
import app.player.ui.MusicConverter;
import app.player.util.PlayerUtils;
import app.store.FavoritePlaylist;
import app.ui.dialog.AddToPlaylistAction;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import musiclist.viewmodel.EmptyStateObserver;
import musiclist.viewmodel.MusicListAdapter;
import musiclist.viewmodel.MusicListCallbackHolder;
import musiclist.viewmodel.MusicListViewModel;

import org.pelnotra.activity.multichoice.MusicMultiChoiceActivity;
import org.pelnotra.dialog.AddToMusicListDialog;
import org.pelnotra.dialog.BottomMenuDialog;
import org.pelnotra.service.AppPlayerService;
import org.pelnotra.store.Music;
import org.talroro.audio.MusicItem;

import recyclerview.helper.ItemClickHelper;
import app.util.AppUtils;

/**
 * Shows one song list: tap plays the list from that song, the row menu button opens the song
 * menu, a long press starts multi-select, the sort button re-sorts the list.
 */
public abstract class BaseMusicListFragment extends Fragment {
    /**
     * Request code that onActivityResult matches to handle the multi-choice activity's result.
     */
    public static final int REQUEST_MULTI_CHOICE = 1;

    public MusicListAdapter mMusicListAdapter;
    public MusicListViewModel mViewModel;
    public PlayerViewModel mPlayerViewModel;
    public RecyclerView mRecyclerView;
    public RecyclerViewDragDropManager mDragDropManager;

    /** Returns the list's view model, e.g. {@code provider.get(SongListViewModel.class)}. */
    protected abstract MusicListViewModel onCreateViewModel(ViewModelProvider provider);

    /** The key given to {@link MusicListViewModel#init(String)}. */
    protected abstract String getMusicListKey();

    /** Row menu button: check what the menu needs, then call {@link #showMusicMenu}. */
    protected abstract void onMusicMenuClicked(Music music);

    /** Non-null turns on edit mode (position field and drag handle). */
    protected MusicListAdapter.ItemMoveListener getItemMoveListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment-scoped provider, so each list fragment gets its own list model, unlike the
        // activity-scoped player model below.
        mViewModel = onCreateViewModel(new ViewModelProvider(this));
        mViewModel.init(getMusicListKey());
        mPlayerViewModel = new ViewModelProvider(requireActivity()).get(PlayerViewModel.class);
        PlayerUtils.bindPlayerService(requireContext(), mPlayerViewModel, AppPlayerService.class);

        MusicListAdapter.ItemMoveListener moveListener = getItemMoveListener();
        // The adapter starts with the list's current value, which the observer below later
        // replaces. The third argument enables edit mode exactly when a move listener exists.
        mMusicListAdapter = new MusicListAdapter(mViewModel.getMusicList().getValue(), moveListener, moveListener != null);
        mMusicListAdapter.clickHelper.itemClickListener = new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClicked(int position, int viewId, View v, RecyclerView.ViewHolder holder) {
                // Ignores positions outside the current list, such as a stale position after the
                // list shrank.
                if (position < 0 || position >= mMusicListAdapter.musics.size()) {
                    return;
                }
                if (viewId == R.id.btnOptionMenu) {
                    onMusicMenuClicked(mMusicListAdapter.musics.get(position));
                } else {
                    playMusic(position);
                }
            }
        };
        mMusicListAdapter.clickHelper.itemLongClickListener = new MusicListCallbackHolder(this);

        mRecyclerView = view.findViewById(R.id.rvMusicList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // In edit mode the drag manager wraps the adapter and is attached to the RecyclerView, and
        // only the wrapped adapter is set.
        if (moveListener != null) {
            mDragDropManager = new RecyclerViewDragDropManager();
            mRecyclerView.setAdapter(mDragDropManager.createWrappedAdapter(mMusicListAdapter));
            mDragDropManager.attachRecyclerView(mRecyclerView);
        } else {
            mRecyclerView.setAdapter(mMusicListAdapter);
        }
        view.findViewById(R.id.btnSort).setOnClickListener(v -> showSortMenu());

        mViewModel.getMusicList().observe(getViewLifecycleOwner(), this::onMusicListChanged);
        mViewModel.loading.observe(getViewLifecycleOwner(), new EmptyStateObserver(mMusicListAdapter));
        // Every change of the playing item moves the highlighted row.
        mPlayerViewModel.getPlayingMusicItem().observe(getViewLifecycleOwner(), item -> markPlaying());
    }

    @Override
    public void onDestroyView() {
        // Released here because it is attached to this view's RecyclerView; nulling it lets a
        // recreated view build a fresh one.
        if (mDragDropManager != null) {
            mDragDropManager.release();
            mDragDropManager = null;
        }
        super.onDestroyView();
    }

    private void onMusicListChanged(List<Music> musics) {
        MusicListAdapter adapter = mMusicListAdapter;
        // The placeholder row cannot take part in a diff.
        if (!adapter.musics.isEmpty() && !musics.isEmpty()) {
            // Non-empty on both sides, so the diff is computed against the old list before
            // adapter.musics is replaced. The dispatched updates then describe the swap to the new
            // list.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MusicListAdapter.MusicDiffCallback(adapter.musics, musics));
            // A copy, so later changes to the emitted list cannot reach the adapter without a
            // notification.
            adapter.musics = new ArrayList<>(musics);
            result.dispatchUpdatesTo(adapter);
        } else {
            adapter.musics = new ArrayList<>(musics);
            adapter.notifyDataSetChanged();
        }
        // Rows may have moved, so the playing row is found again.
        markPlaying();
        MultiChoiceState state = MultiChoiceState.getInstance();
        // Restores scroll only once, after multi-select reported a change and the reload delivered
        // a non-empty list; an empty list leaves the flag set for the next emission.
        if (state.pendingRefresh && !musics.isEmpty()) {
            state.pendingRefresh = false;
            mRecyclerView.getLayoutManager().onRestoreInstanceState(state.listState);
            state.restored = true;
        }
    }

    private void markPlaying() {
        MusicItem item = mPlayerViewModel.getPlayingMusicItem().getValue();
        int index = -1;
        // Compares each row's id as a string with the playing item's musicId. The index stays -1
        // when nothing is playing or the song isn't in this list.
        for (int i = 0; item != null && i < mMusicListAdapter.musics.size(); i++) {
            if (String.valueOf(mMusicListAdapter.musics.get(i).id).equals(item.musicId)) {
                index = i;
                break;
            }
        }
        mMusicListAdapter.selectPosition(index);
    }

    /** Plays the whole list, starting at the given row. */
    public void playMusic(int position) {
        List<Music> musics = mMusicListAdapter.musics;
        // The playlist is built from the list key and the whole adapter list, and the tapped
        // position is passed to both calls.
        mPlayerViewModel.getPlayerClient().setPlaylist(AppUtils.createPlaylist(mViewModel.listKey, musics, position), position, true);
    }

    /** Long press on a row: multi-select over a copy of the list. */
    public boolean startMultiChoice(int position) {
        MultiChoiceState state = MultiChoiceState.getInstance();
        // The multi-choice activity gets its own copy of the rows.
        state.musics = new ArrayList<>(mMusicListAdapter.musics);
        state.playlistName = mViewModel.listKey;
        state.savedPosition = position;
        // Scroll state is saved so it can be restored whatever the activity returns.
        state.listState = mRecyclerView.getLayoutManager().onSaveInstanceState();
        state.restored = false;
        startActivityForResult(new Intent(requireContext(), MusicMultiChoiceActivity.class), REQUEST_MULTI_CHOICE);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 reloads the list, and pendingRefresh delays the scroll restore until the
        // reload arrives. Any other result restores the scroll at once on the unchanged list.
        if (requestCode == REQUEST_MULTI_CHOICE && resultCode == 2) {
            MultiChoiceState.getInstance().pendingRefresh = true;
            mViewModel.reload();
        } else if (requestCode == REQUEST_MULTI_CHOICE) {
            mRecyclerView.getLayoutManager().onRestoreInstanceState(MultiChoiceState.getInstance().listState);
        }
    }

    /** Song menu: play next, [add/remove favourite], add to list, ringtone, [remove]. */
    protected final void showMusicMenu(Music music, Boolean favorite, boolean removable,
                                       BottomMenuDialog.OnItemClickListener listener) {
        // Subclasses may call this from an async callback; getString and the fragment manager need
        // the fragment attached.
        if (!isAdded()) {
            return;
        }
        ArrayList<BottomMenuDialog.MenuItem> items = new ArrayList<>();
        items.add(new BottomMenuDialog.MenuItem(R.drawable.ic_song_menu_next, getString(R.string.menu_item_next_play)));
        // A null favourite drops that item entirely, so positions seen by the listener shift. For
        // example, with null and removable true the items are next, add to list, ringtone, remove.
        if (favorite != null) {
            items.add(favorite
                    ? new BottomMenuDialog.MenuItem(R.drawable.ic_song_menu_unfavorite, getString(R.string.menu_item_remove_favorite))
                    : new BottomMenuDialog.MenuItem(R.drawable.ic_song_menu_favorite, getString(R.string.menu_item_add_favorite)));
        }
        items.add(new BottomMenuDialog.MenuItem(R.drawable.ic_song_menu_add_to_list, getString(R.string.menu_item_add_to_music_list)));
        items.add(new BottomMenuDialog.MenuItem(R.drawable.ic_song_menu_ringtone, getString(R.string.menu_item_set_as_ringtone)));
        if (removable) {
            items.add(new BottomMenuDialog.MenuItem(R.drawable.ic_menu_item_remove, getString(R.string.menu_item_remove)));
        }
        BottomMenuDialog dialog = BottomMenuDialog.newInstance();
        dialog.mDialogTitle = music.getTitle();
        dialog.mMenuItems = items;
        dialog.mMenuItemClickListener = listener;
        dialog.show(getParentFragmentManager(), "musicItemMenu");
    }

    private void showSortMenu() {
        FavoritePlaylist.SortOrder[] orders = {FavoritePlaylist.SortOrder.BY_ADD_TIME, FavoritePlaylist.SortOrder.BY_TITLE};
        int[] titles = {R.string.sort_by_add_time, R.string.sort_by_title};
        ArrayList<BottomMenuDialog.MenuItem> items = new ArrayList<>();
        for (int i = 0; i < orders.length; i++) {
            // The order now in use gets the checked icon.
            boolean current = orders[i] == mViewModel.getSortOrder();
            items.add(new BottomMenuDialog.MenuItem(current ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked, getString(titles[i])));
        }
        BottomMenuDialog dialog = BottomMenuDialog.newInstance();
        dialog.mDialogTitle = getString(R.string.title_sort);
        dialog.mMenuItems = items;
        // The clicked position indexes orders directly, because items were built in the same
        // order.
        dialog.mMenuItemClickListener = (menu, position) -> {
            menu.dismiss();
            mViewModel.setSortOrder(orders[position]);
        };
        dialog.show(getParentFragmentManager(), "sortMusicList");
    }

    /** Queues the song right after the playing one; with an empty queue it plays at once. */
    public void setNextPlay(Music music) {
        mPlayerViewModel.getPlayerClient().setNextPlay(MusicConverter.toMusicItem(music));
    }

    public void addToMusicList(Music music) {
        AddToMusicListDialog.newInstance(Collections.singletonList(music), null)
                .show(getParentFragmentManager(), "addToMusicList");
    }

    public void setAsRingtone(Music music) {
        // From API 23 on, writing the ringtone setting needs the user's grant in system settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(requireContext())) {
            // The song waits in the holder while the user grants the permission.
            new ViewModelProvider(this).get(MusicHolder.class).music = music;
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + requireContext().getPackageName())));
            return;
        }
        RingtoneManager.setActualDefaultRingtoneUri(requireContext(), RingtoneManager.TYPE_RINGTONE, Uri.parse(music.getUri()));
        Toast.makeText(requireContext(), R.string.toast_ringtone_set, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicHolder holder = new ViewModelProvider(this).get(MusicHolder.class);
        // Retries only once permission exists; the holder is cleared first, so the song is applied
        // once. While permission is still missing, the song stays held.
        if (holder.music != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(requireContext()))) {
            Music music = holder.music;
            holder.music = null;
            setAsRingtone(music);
        }
    }

    public void removeMusic(Music music) {
        mViewModel.removeMusic(music);
        Toast.makeText(requireContext(), R.string.toast_removed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs AddToPlaylistAction on the io scheduler; nothing here observes its outcome.
     */
    public void addToFavorite(Music music) {
        Single.create(new AddToPlaylistAction(Collections.singletonList(music)))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    public void removeFavorite(Music music) {
        // Removes the song from the playlist named "__favorite" on the io scheduler, without
        // observing the result.
        Single.create(new RemoveFromPlaylistTask("__favorite", Collections.singletonList(music)))
                .subscribeOn(Schedulers.io()).subscribe();
    }
}

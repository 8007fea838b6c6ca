/*
 * Searches the songs of one scope, given as an int type and a string key through start, and plays
 * a tapped result. The search view model receives the type and key, and the layout binds to it.
 * Its results and message live data drive the result adapter and the message text. A tap builds a
 * playlist from the whole result list, starting at the tapped song, and hands it to the player
 * client if the client is connected.
 */
package org.pelnotra.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import app.databinding.setting.SearchBarBinding;
import app.player.service.viewmodel.PlayerViewModel;
import app.player.util.PlayerUtils;
import app.ui.viewmodel.search.SearchViewModel;

import java.util.Collections;
import java.util.List;

import org.pelnotra.service.AppPlayerService;
import org.pelnotra.store.Music;
import org.talroro.PlayerClient;
import org.talroro.playlist.Playlist;

import android.view.LayoutInflater;
import app.util.AppUtils;

/**
 * Searches the songs of one scope while the user types; a tap plays the results from that song.
 */
public class SearchActivity extends AppCompatActivity {

    private static final String EXTRA_TYPE = "TYPE";
    private static final String EXTRA_KEY = "KEY";

    public SearchViewModel viewModel;
    public PlayerViewModel playerViewModel;
    public ResultAdapter adapter;

    /**
     * Puts the TYPE and KEY extras that onCreate reads back; when they are missing, onCreate gets
     * 0 for the type and null for the key.
     */
    public static void start(Context context, int type, String key) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_KEY, key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchBarBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(SearchViewModel.class);
        // init runs on every onCreate, including after recreation, with the same intent extras.
        viewModel.init(getIntent().getIntExtra(EXTRA_TYPE, 0), getIntent().getStringExtra(EXTRA_KEY));
        playerViewModel = provider.get(PlayerViewModel.class);
        PlayerUtils.initViewModel(this, playerViewModel, AppPlayerService.class);
        binding.setSearchViewModel(viewModel);
        binding.setLifecycleOwner(this);

        RecyclerView recyclerView = findViewById(R.id.rvSearchResult);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResultAdapter();
        recyclerView.setAdapter(adapter);
        TextView messageView = findViewById(R.id.tvSearchMessage);
        viewModel.results.observe(this, musics -> adapter.setMusics(musics));
        viewModel.message.observe(this, text -> {
            messageView.setText(text);
            // Null and empty text both hide the message view, so only a non-empty message takes up
            // space.
            messageView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * The playlist holds every result, not only the tapped one, and position marks where playback
     * starts. For example, tapping row 2 of 5 results plays the third song, with the other four
     * still in the playlist. When the client is not connected, the tap does nothing.
     */
    public void play(int position) {
        List<Music> musics = adapter.musics;
        Playlist playlist = AppUtils.createPlaylist("", musics, position);
        PlayerClient client = playerViewModel.getPlayerClient();
        if (client.isConnected()) {
            client.setPlaylist(playlist, position, true);
        }
    }

    public void finishSelf(View view) {
        finish();
    }

    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty so that getItemCount works before the first results arrive.
         */
        public List<Music> musics = Collections.emptyList();

        void setMusics(List<Music> musics) {
            // A null list from the view model becomes the empty list, so getItemCount and
            // onBindViewHolder never see null.
            this.musics = musics == null ? Collections.emptyList() : musics;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return musics.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
            // An anonymous holder is enough because the child views are looked up on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            Music music = musics.get(position);
            ((TextView) view.findViewById(R.id.search_result_title)).setText(music.getTitle());
            ((TextView) view.findViewById(R.id.search_result_artist)).setText(music.getArtist());
            // The position is read when the click happens, not when the row is bound, so the tap
            // follows the row if the list has shifted since binding.
            view.setOnClickListener(v -> play(holder.getAdapterPosition()));
        }
    }
}

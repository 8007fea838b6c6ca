/*
 * Static helpers for a music player app: LRC lyric parsing, HTTP path and method checks, stream
 * copying, error-code messages, device identifier reads through the OpenID and OAID helpers,
 * restoring audio effect settings from a Bundle, building a Playlist and the object database
 * model, hashing item titles, RxJava error routing, and wiring a PlayerViewModel to a
 * PlayerClient. The methods share no state except the public openIdInitialized flag, which must be
 * true before getOuid is called. The longest path is initPlayerViewModel: it connects a client,
 * seeds every LiveData field from the client's PlayerState, builds listener and ticker objects,
 * and then registers the listeners on that client.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.google.common.base.Charsets;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import okhttp3.HttpUrl;

import app.deviceid.heytap.openid.core.OpenIdClient;
import app.deviceid.vivo.identifier.core.OaidHelper;
import app.deviceid.vivo.identifier.core.OaidObserver;
import app.glide.ImageRequestManager;
import app.store.HistoryEntityInfo;
import app.store.MusicInfo;
import app.store.MusicListEntityInfo;
import app.player.ui.MusicConverter;
import app.player.service.PlayMode;
import app.player.service.PlayerService;
import app.player.service.PlayerStatus;
import app.player.service.util.ProgressTicker;
import app.player.service.util.TitleFunction;
import app.player.service.viewmodel.BufferedProgressHandler;
import app.player.service.viewmodel.ConnectStateHandler;
import app.player.service.viewmodel.PlayModeHandler;
import app.player.service.viewmodel.PlayProgressCallback;
import app.player.service.viewmodel.PlaybackStateHandler;
import app.player.service.viewmodel.PlayerViewModel;
import app.player.service.viewmodel.PlayingMusicItemHandler;
import app.player.service.viewmodel.PlaylistHandler;
import app.player.service.viewmodel.PrepareHandler;
import app.player.service.viewmodel.RepeatHandler;
import app.player.service.viewmodel.SeekCompleteHandler;
import app.player.service.viewmodel.SleepTimerCallback;
import app.player.service.viewmodel.SleepTimerHandler;
import app.player.service.viewmodel.SpeedHandler;
import app.player.service.viewmodel.StalledHandler;
import lyric.lrc.model.LyricLine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.pelnotra.store.Music;
import org.talroro.Player;
import org.talroro.PlayerClient;
import org.talroro.PlayerState;
import org.talroro.R;
import org.talroro.SleepTimer;
import org.talroro.audio.MusicItem;
import org.talroro.playlist.Playlist;

public final class AppUtils {
    // Must be set before getOuid() may read the OUID.
    public static boolean openIdInitialized;

    // Parses LRC text into lines sorted by their time stamps.
    public static List<LyricLine> parseLrc(String text) {
        // Null or empty text returns null rather than an empty list, so callers must handle null;
        // text that has no valid lines returns an empty list instead.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        List<LyricLine> lines = new ArrayList<>();
        // Only "\n" splits lines; a trailing "\r" from CRLF text is removed by trim() before
        // matching.
        for (String line : text.split("\\n")) {
            List<LyricLine> lyricsByLine;
            if (!TextUtils.isEmpty(line)) {
                // The line must start with one or more [mm:ss.xx] or [mm:ss.xxx] stamps and have
                // at least one more character after them. For "[00:12.50][01:03.20]Hello", group 1
                // is "[00:12.50][01:03.20]" and group 3 is "Hello". Tags such as "[ar:Name]" fail
                // the two-digit minute test and are skipped, as is a single stamp with no text.
                Matcher matcher = Pattern.compile("((\\[\\d\\d:\\d\\d\\.\\d{2,3}\\])+)(.+)").matcher(line.trim());
                if (matcher.matches()) {
                    String times = matcher.group(1);
                    String lyric = matcher.group(3);
                    lyricsByLine = new ArrayList<>();
                    // A second pattern runs over the stamp group alone, so a line with several
                    // stamps yields one LyricLine per stamp, all with the same text.
                    Matcher timeMatcher = Pattern.compile("\\[(\\d\\d):(\\d\\d)\\.(\\d{2,3})\\]").matcher(times);
                    while (timeMatcher.find()) {
                        long minutes = Long.parseLong(timeMatcher.group(1));
                        long seconds = Long.parseLong(timeMatcher.group(2));
                        String fraction = timeMatcher.group(3);
                        long millis = Long.parseLong(fraction);
                        // Two fraction digits are hundredths, so they are scaled to milliseconds:
                        // "[01:03.20]" gives 20 * 10 = 200 ms, the same as "[01:03.200]".
                        if (fraction.length() == 2) {
                            millis *= 10;
                        }
                        // The time is minutes * 60000 + seconds * 1000 + milliseconds;
                        // "[01:03.20]" gives 60000 + 3000 + 200 = 63200 ms.
                        lyricsByLine.add(new LyricLine(((60000 * minutes) + (seconds * 1000)) + millis, lyric));
                    }
                } else {
                    lyricsByLine = null;
                }
            } else {
                lyricsByLine = null;
            }
            // Blank and unmatched lines leave lyricsByLine null and add nothing.
            if (lyricsByLine != null && !lyricsByLine.isEmpty()) {
                lines.addAll(lyricsByLine);
            }
        }
        // Lines from multi-stamp entries are appended out of play order, so this sort by
        // LyricLine's own ordering is what puts a repeated lyric at each of its times.
        Collections.sort(lines);
        return lines;
    }

    public static String pathAndQuery(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        return query != null ? path + "?" + query : path;
    }

    public static String defaultIfEmpty(String str, String defaultStr) {
        // Only the empty string falls back to defaultStr, and a null str throws.
        return str.isEmpty() ? defaultStr : str;
    }

    /**
     * Codes 0 to 7 each map to their own string; any other value, negative ones included, gives
     * the unknown-error string.
     */
    public static String getErrorMessage(Context context, int code) {
        Resources resources = context.getResources();
        int resId;
        switch (code) {
            case 0:
                resId = R.string.snow_error_no_error;
                break;
            case 1:
                resId = R.string.snow_error_only_wifi_network;
                break;
            case 2:
                resId = R.string.snow_error_player_error;
                break;
            case 3:
                resId = R.string.snow_error_network_error;
                break;
            case 4:
                resId = R.string.snow_error_file_not_found;
                break;
            case 5:
                resId = R.string.snow_error_data_load_failed;
                break;
            case 6:
                resId = R.string.snow_error_get_url_failed;
                break;
            case 7:
                resId = R.string.snow_error_out_of_memory;
                break;
            default:
                resId = R.string.snow_error_unknown_error;
                break;
        }
        return resources.getString(resId);
    }

    /**
     * Neither stream is flushed or closed here; the caller owns both.
     */
    public static int copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[8192];
        int count = 0;
        while (true) {
            int read = inputStream.read(buffer);
            // read() returns -1 only at end of stream, and the loop may run many times before
            // that. For example, if the reads return 8192, 8192 and 3616 bytes, the method writes
            // all three chunks and returns 20000.
            if (read == -1) {
                return count;
            }
            outputStream.write(buffer, 0, read);
            count += read;
        }
    }

    // Binds the OpenID service if needed and reads the OUID; must not run on the main thread.
    public static String getOuid(Context context) {
        // When the flag is false, control goes straight to the exception at the end, before any
        // binding.
        if (openIdInitialized) {
            OpenIdClient client = OpenIdClient.Holder.INSTANCE;
            Context applicationContext = context.getApplicationContext();
            String ouid;
            // Locking on the shared client lets only one thread bind at a time. A caller that
            // waits here then finds openIdService already set and takes the direct getId branch.
            synchronized (client) {
                // This check runs before any binding because the wait below can block the thread
                // for up to 3 seconds.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalStateException("Cannot run on MainThread");
                }
                // A null openIdService triggers the bind; otherwise the existing service is
                // queried directly.
                if (client.openIdService == null) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                    intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                    // If bindService returns false, there is no wait, openIdService stays null,
                    // and the result is "".
                    if (applicationContext.bindService(intent, client.serviceConnection, Context.BIND_AUTO_CREATE)) {
                        synchronized (client.lock) {
                            try {
                                // The wait ends after 3000 ms unless another thread notifies
                                // client.lock. An interrupt is only printed, and the interrupt
                                // flag is left cleared, so the check below runs in every case.
                                client.lock.wait(3000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // openIdService is read again after the wait. If it is still null, for example
                    // after a timeout, the result is "".
                    if (client.openIdService != null) {
                        try {
                            // A RemoteException becomes "", so callers see the same value for a
                            // failed call and for an unbound service.
                            ouid = client.getId(applicationContext, "OUID");
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            ouid = "";
                        }
                    } else {
                        ouid = "";
                    }
                } else {
                    try {
                        ouid = client.getId(applicationContext, "OUID");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        ouid = "";
                    }
                }
            }
            return ouid;
        }
        // This is reached whenever openIdInitialized is false, before any binding.
        throw new RuntimeException("SDK Need Init First!");
    }

    // Returns the cached OAID, querying it and watching the provider for changes on first use.
    public static String getOaid(Context context) {
        OaidHelper helper = OaidHelper.getInstance(context);
        String oaid = null;
        // When OAID is not supported, the method returns null without querying.
        if (OaidHelper.supported) {
            oaid = OaidHelper.oaid;
            // The query and the observer registration happen only while no OAID has been cached.
            if (oaid == null) {
                helper.queryId(0, null);
                // The static observer field keeps the content observer from being registered more
                // than once. The true argument also reports changes to URIs below the given one.
                if (OaidHelper.oaidObserver == null) {
                    OaidHelper.oaidObserver = new OaidObserver(OaidHelper.instance, 0, null);
                    OaidHelper.context.getContentResolver()
                            .registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                            true, OaidHelper.oaidObserver);
                }
                // The static field is read again after queryId, so the result is whatever that
                // call left there, possibly still null.
                oaid = OaidHelper.oaid;
            }
        }
        return oaid;
    }

    /**
     * The bundle string must be in the form produced by BassBoost.Settings.toString(). A missing
     * or empty key does nothing. A malformed string makes the Settings constructor throw
     * IllegalArgumentException, and a failing setProperties throws the other two types. All three
     * are printed and the effect is left as it was; any other exception propagates.
     */
    public static void applyBassBoostSettings(Bundle bundle, BassBoost bassBoost) {
        String settings = bundle.getString("setting_bass_boost");
        if (settings != null && !settings.isEmpty()) {
            try {
                bassBoost.setProperties(new BassBoost.Settings(settings));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This follows the same rules as applyBassBoostSettings(), using the "setting_equalizer" key.
     */
    public static void applyEqualizerSettings(Bundle bundle, Equalizer equalizer) {
        String settings = bundle.getString("setting_equalizer");
        if (settings != null && !settings.isEmpty()) {
            try {
                equalizer.setProperties(new Equalizer.Settings(settings));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This follows the same rules as applyBassBoostSettings(), using the "setting_virtualizer" key.
     */
    public static void applyVirtualizerSettings(Bundle bundle, Virtualizer virtualizer) {
        String settings = bundle.getString("setting_virtualizer");
        if (settings != null && !settings.isEmpty()) {
            try {
                virtualizer.setProperties(new Virtualizer.Settings(settings));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each Music is converted in list order, so position indexes the converted items one to one.
     * Position is passed on unchecked, and an empty list gives a playlist with no items.
     */
    public static Playlist createPlaylist(String name, List<Music> list, int position) {
        List<MusicItem> items = new ArrayList<>();
        for (Music music : list) {
            items.add(MusicConverter.toMusicItem(music));
        }
        return new Playlist(name, items, position, true, null);
    }

    // Builds the database model (MusicListEntity, HistoryEntity, Music) and registers the entity infos.
    public static BoxStoreBuilder boxStoreBuilder() {
        // Each id pairs a model id with a uid. These last* calls name the highest of each kind
        // defined below: entity 4 is HistoryEntity, index 5 is the musicId index, and relation 2
        // is musicElements, each with the same uid as its own declaration.
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(4, 3159153831802680421L);
        modelBuilder.lastIndexId(5, 5691205513405041255L);
        modelBuilder.lastRelationId(2, 7497635376339594094L);
        ModelBuilder.EntityBuilder musicListEntity = modelBuilder.entity("MusicListEntity");
        musicListEntity.id(3, 5067723784643407434L);
        // Property 6 is sortOrder, with the same uid as its id() call. The properties are declared
        // out of id order, and the ids, not the order, identify them.
        musicListEntity.lastPropertyId(6, 7368343324959184704L);
        ModelBuilder.PropertyBuilder listIdProperty = musicListEntity.property("id", null, null, 6);
        listIdProperty.id(1, 4464609362064412654L);
        listIdProperty.flags(1);
        ModelBuilder.PropertyBuilder nameProperty = musicListEntity.property("name", null, null, 9);
        nameProperty.id(2, 7798647114351950037L);
        nameProperty.flags(2080);
        nameProperty.indexId(2, 3465847823813479526L);
        ModelBuilder.PropertyBuilder sizeProperty = musicListEntity.property("size", null, null, 5);
        sizeProperty.id(5, 5122587991808729882L);
        sizeProperty.flags(4);
        ModelBuilder.PropertyBuilder sortOrderProperty = musicListEntity.property("sortOrder", null, null, 5);
        sortOrderProperty.id(6, 7368343324959184704L);
        sortOrderProperty.flags(2);
        // orderBytes sets only its id, with no flags and no index.
        musicListEntity.property("orderBytes", null, null, 23).id(4, 5769298761492464371L);
        // Relation id 2 matches the last relation id set above. Target entity 1 with its uid is
        // the Music entity declared below.
        musicListEntity.relation("musicElements", 2, 7497635376339594094L, 1, 5775022343501581136L);
        musicListEntity.entityDone();
        ModelBuilder.EntityBuilder historyEntity = modelBuilder.entity("HistoryEntity");
        historyEntity.id(4, 3159153831802680421L);
        // The last property is musicId: id 3 and the same uid as its id() call.
        historyEntity.lastPropertyId(3, 2194668822285168520L);
        historyEntity.flags(1);
        ModelBuilder.PropertyBuilder historyIdProperty = historyEntity.property("id", null, null, 6);
        historyIdProperty.id(1, 2410443832676476843L);
        historyIdProperty.flags(1);
        ModelBuilder.PropertyBuilder timestampProperty = historyEntity.property("timestamp", null, null, 6);
        timestampProperty.id(2, 5648341865157716549L);
        timestampProperty.flags(12);
        timestampProperty.indexId(4, 4599596560928431067L);
        // Unlike the other properties, this one names the Music entity and the name "music". Its
        // index 5, with the same uid, is the one that lastIndexId refers to.
        ModelBuilder.PropertyBuilder musicIdProperty = historyEntity.property("musicId", "Music", "music", 11);
        musicIdProperty.id(3, 2194668822285168520L);
        musicIdProperty.flags(1548);
        musicIdProperty.indexId(5, 5691205513405041255L);
        historyEntity.entityDone();
        ModelBuilder.EntityBuilder musicEntity = modelBuilder.entity("Music");
        musicEntity.id(1, 5775022343501581136L);
        // The last property is addTime: id 8 and the same uid as its id() call.
        musicEntity.lastPropertyId(8, 1813883673919228300L);
        ModelBuilder.PropertyBuilder musicIdKeyProperty = musicEntity.property("id", null, null, 6);
        musicIdKeyProperty.id(1, 6395610917097990510L);
        musicIdKeyProperty.flags(1);
        musicEntity.property("title", null, null, 9).id(2, 4827872039429123785L);
        musicEntity.property("artist", null, null, 9).id(3, 1108341578396321121L);
        musicEntity.property("album", null, null, 9).id(4, 3420633603377084055L);
        ModelBuilder.PropertyBuilder uriProperty = musicEntity.property("uri", null, null, 9);
        uriProperty.id(5, 5609003660258288444L);
        uriProperty.flags(2080);
        uriProperty.indexId(3, 4221013553340286897L);
        musicEntity.property("iconUri", null, null, 9).id(6, 2141684719747267287L);
        ModelBuilder.PropertyBuilder durationProperty = musicEntity.property("duration", null, null, 5);
        durationProperty.id(7, 8233111239104405919L);
        durationProperty.flags(4);
        ModelBuilder.PropertyBuilder addTimeProperty = musicEntity.property("addTime", null, null, 6);
        addTimeProperty.id(8, 1813883673919228300L);
        addTimeProperty.flags(4);
        musicEntity.entityDone();
        // build() runs only after all three entityDone() calls. The registered infos cover the
        // same three entities that the model declares.
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(modelBuilder.build());
        storeBuilder.entity(MusicListEntityInfo.INSTANCE);
        storeBuilder.entity(HistoryEntityInfo.INSTANCE);
        storeBuilder.entity(MusicInfo.INSTANCE);
        return storeBuilder;
    }

    // Hashes the titles of all items and returns the digest as hex text.
    public static <T> String hashTitles(List<T> list, TitleFunction<T> titleFunction) {
        // The digest is MD5 through Guava. Titles are fed back to back with no separator, so only
        // their joined text in list order counts: ["ab", "c"] and ["a", "bc"] hash the same. A
        // null title throws, and an empty list hashes no input. The result is lowercase hex.
        Hasher hasher = Hashing.md5().newHasher();
        for (T item : list) {
            String title = titleFunction.apply(item);
            hasher.putString(title.toString(), Charsets.UTF_8);
        }
        return hasher.hash().toString();
    }

    public static void onRxError(Throwable th) {
        Throwable error;
        // A null error becomes a NullPointerException with an explanatory message, so the handler
        // below always receives a throwable.
        if (th == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // These exception types are passed through unchanged, and anything else is wrapped in
            // UndeliverableException.
            boolean isBug = (th instanceof OnErrorNotImplementedException) || (th instanceof IllegalStateException) || (th instanceof NullPointerException) || (th instanceof IllegalArgumentException) || (th instanceof CompositeException);
            if (isBug) {
                error = th;
            } else {
                error = new UndeliverableException(th);
            }
        }
        // The error is printed and then passed straight to the current thread's uncaught exception
        // handler instead of being thrown, so this method returns normally only if that handler
        // does.
        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }

    /**
     * The match is exact and case-sensitive: "GET" and "HEAD" return false, while "get", "POST" or
     * "PROPFIND" return true. A null method throws.
     */
    public static boolean permitsRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }

    // Connects a client to the service and fills the view model from the current player state.
    public static void initPlayerViewModel(Context context, PlayerViewModel playerViewModel, Class<? extends PlayerService> serviceClass) {
        // A view model that is already initialized returns silently, so repeated calls create no
        // second client.
        if (!playerViewModel.initialized) {
            // The client is created and connect() is called before the cleared check below, so a
            // cleared view model throws only after connect() has been called.
            PlayerClient playerClient = PlayerClient.newInstance(context, serviceClass);
            playerClient.autoConnect = true;
            playerClient.connect();
            String unknownTitle = context.getString(R.string.snow_music_item_unknown_title);
            String unknownArtist = context.getString(R.string.snow_music_item_unknown_artist);
            String unknownAlbum = context.getString(R.string.snow_music_item_unknown_album);
            if (playerViewModel.initialized) {
                throw new IllegalArgumentException("PlayerViewModel is initialized, please do not repeat initialization.");
            } else if (!playerViewModel.cleared) {
                playerViewModel.playerClient = playerClient;
                playerViewModel.defaultTitle = unknownTitle;
                playerViewModel.defaultArtist = unknownArtist;
                playerViewModel.defaultAlbum = unknownAlbum;
                // Title, artist and album start from the default strings whatever is playing. Only
                // iconUri reads the playing item, and uses "" when there is none.
                playerViewModel.title = new MutableLiveData<>(playerViewModel.defaultTitle);
                playerViewModel.artist = new MutableLiveData<>(playerViewModel.defaultArtist);
                playerViewModel.album = new MutableLiveData<>(playerViewModel.defaultAlbum);
                MusicItem musicItem = playerClient.playerState.playingMusicItem;
                playerViewModel.iconUri = new MutableLiveData<>(musicItem == null ? "" : musicItem.iconUri);
                // Milliseconds become whole seconds by integer division; 215999 ms gives 215.
                playerViewModel.duration = new MutableLiveData<>(playerClient.getPlayingMusicItemDuration() / 1000);
                int playProgress;
                if (playerClient.isPlaying()) {
                    long progress = playerClient.playerState.playProgress;
                    // While playing, the stored progress is as old as playProgressUpdateTime, so
                    // the real time elapsed since then is added. With progress 30000, an update at
                    // 100000 and now at 105500, the result is (105500 - 100000 + 30000) / 1000 =
                    // 35 s.
                    playProgress = (int) ((SystemClock.elapsedRealtime() - playerClient.playerState.playProgressUpdateTime + progress) / 1000);
                } else {
                    playProgress = playerClient.playerState.playProgress / 1000;
                }
                playerViewModel.playProgress = new MutableLiveData<>(playProgress);
                playerViewModel.bufferedProgress = new MutableLiveData<>(playerClient.playerState.bufferedProgress / 1000);
                playerViewModel.sleepTimerStarted = new MutableLiveData<>(playerClient.playerState.sleepTimerStarted);
                // timeToStop is a long in milliseconds, cast to int seconds after division.
                playerViewModel.timeToStop = new MutableLiveData<>((int) (playerClient.playerState.timeToStop / 1000));
                long sleepTimerElapsed = 0;
                if (playerClient.playerState.sleepTimerStarted) {
                    // The elapsed sleep-timer time is measured from its start on the same
                    // elapsedRealtime clock, and stays 0 when the timer is not running.
                    sleepTimerElapsed = SystemClock.elapsedRealtime() - playerClient.playerState.sleepTimerStartTime;
                }
                playerViewModel.sleepTimerProgress = new MutableLiveData<>((int) (sleepTimerElapsed / 1000));
                playerViewModel.playPosition = new MutableLiveData<>(playerClient.playerState.position);
                playerViewModel.playMode = new MutableLiveData<>(playerClient.playerState.playMode);
                playerViewModel.speed = new MutableLiveData<>(playerClient.playerState.speed);
                playerViewModel.playbackState = new MutableLiveData<>(playerClient.playerState.playbackState);
                playerViewModel.stalled = new MutableLiveData<>(playerClient.playerState.stalled);
                playerViewModel.connected = new MutableLiveData<>(playerClient.isConnected());
                playerViewModel.preparing = new MutableLiveData<>(playerClient.playerState.preparing);
                playerViewModel.errorMessage = new MutableLiveData<>(playerClient.playerState.errorMessage);
                playerViewModel.playingMusicItem = new MutableLiveData<>(playerClient.playerState.playingMusicItem);
                // playingNoStalled is true only when the client is playing and not stalled.
                playerViewModel.playingNoStalled = new MutableLiveData<>(playerClient.isPlaying() && !playerClient.playerState.stalled);
                // Every LiveData field is filled before any listener exists. Several registrations
                // below call their listener at once with the current state, and each listener
                // holds this view model.
                playerViewModel.playingMusicItemListener = new PlayingMusicItemHandler(playerViewModel);
                playerViewModel.playlistListener = new PlaylistHandler(playerViewModel);
                playerViewModel.playModeListener = new PlayModeHandler(playerViewModel);
                playerViewModel.speedListener = new SpeedHandler(playerViewModel);
                playerViewModel.playbackStateListener = new PlaybackStateHandler(playerViewModel);
                playerViewModel.bufferedProgressListener = new BufferedProgressHandler(playerViewModel);
                playerViewModel.sleepTimerStateListener = new SleepTimerHandler(playerViewModel);
                playerViewModel.seekCompleteListener = new SeekCompleteHandler(playerViewModel);
                playerViewModel.stalledListener = new StalledHandler(playerViewModel);
                playerViewModel.prepareListener = new PrepareHandler(playerViewModel);
                playerViewModel.connectStateListener = new ConnectStateHandler(playerViewModel);
                playerViewModel.repeatListener = new RepeatHandler(playerViewModel);
                PlayProgressCallback progressCallback = new PlayProgressCallback(playerViewModel);
                // The play-progress ticker is switched on here; the sleep-timer ticker gets its
                // true flag through its constructor instead.
                ProgressTicker ticker = new ProgressTicker(progressCallback);
                playerViewModel.playProgressTicker = ticker;
                ticker.enabled = true;
                playerViewModel.sleepTimerTicker = new ProgressTicker(true, new SleepTimerCallback(playerViewModel));
                // These two listeners are added through client methods, while the ones below are
                // added inline with a contains check first.
                playerViewModel.playerClient.addPlayingMusicItemListener(playerViewModel.playingMusicItemListener);
                playerViewModel.playerClient.addPlaylistListener(playerViewModel.playlistListener);
                // Each listener is added once; a connected client reports its current state right away.
                PlayerClient client = playerViewModel.playerClient;
                Player.OnPlayModeChangeListener playModeListener = playerViewModel.playModeListener;
                if (!client.playModeListeners.contains(playModeListener)) {
                    client.playModeListeners.add(playModeListener);
                    if (!client.isDisconnected()) {
                        playModeListener.onPlayModeChanged(client.playerState.playMode);
                    }
                }
                Player.OnSpeedChangeListener speedListener = playerViewModel.speedListener;
                if (!client.speedListeners.contains(speedListener)) {
                    client.speedListeners.add(speedListener);
                    if (!client.isDisconnected()) {
                        speedListener.onSpeedChanged(client.playerState.speed);
                    }
                }
                PlayerClient.OnPlaybackStateChangeListener playbackStateListener = playerViewModel.playbackStateListener;
                if (!client.playbackStateListeners.contains(playbackStateListener)) {
                    client.playbackStateListeners.add(playbackStateListener);
                    if (!client.isDisconnected()) {
                        PlayerState state = client.playerState;
                        playbackStateListener.onPlaybackStateChanged(state.playbackState, state.stalled);
                    }
                }
                Player.OnBufferedProgressChangeListener bufferedProgressListener = playerViewModel.bufferedProgressListener;
                if (!client.bufferedProgressListeners.contains(bufferedProgressListener)) {
                    client.bufferedProgressListeners.add(bufferedProgressListener);
                    if (!client.isDisconnected()) {
                        bufferedProgressListener.onBufferedProgressChanged(client.playerState.bufferedProgress);
                    }
                }
                SleepTimer.OnStateChangeListener sleepTimerListener = playerViewModel.sleepTimerStateListener;
                if (!client.sleepTimerStateListeners.contains(sleepTimerListener)) {
                    client.sleepTimerStateListeners.add(sleepTimerListener);
                    // The sleep-timer listener gets an immediate call only when a timer is
                    // running, whatever the connection state.
                    if (client.playerState.sleepTimerStarted) {
                        client.notifySleepTimerStarted(sleepTimerListener);
                    }
                }
                Player.OnSeekCompleteListener seekCompleteListener = playerViewModel.seekCompleteListener;
                if (!client.seekCompleteListeners.contains(seekCompleteListener)) {
                    client.seekCompleteListeners.add(seekCompleteListener);
                    if (!client.isDisconnected()) {
                        PlayerState state = client.playerState;
                        seekCompleteListener.onSeekComplete(state.playProgress, state.playProgressUpdateTime, state.stalled);
                    }
                }
                Player.OnStalledChangeListener stalledListener = playerViewModel.stalledListener;
                if (!client.stalledListeners.contains(stalledListener)) {
                    client.stalledListeners.add(stalledListener);
                    if (!client.isDisconnected()) {
                        PlayerState state = client.playerState;
                        stalledListener.onStalledChanged(state.stalled, state.playProgress, state.playProgressUpdateTime);
                    }
                }
                Player.OnPrepareListener prepareListener = playerViewModel.prepareListener;
                if (!client.prepareListeners.contains(prepareListener)) {
                    client.prepareListeners.add(prepareListener);
                    // The prepare listener is always sent the current prepare state, whatever the
                    // connection state.
                    client.notifyPrepareState(prepareListener);
                }
                PlayerClient.OnConnectStateChangeListener connectStateListener = playerViewModel.connectStateListener;
                if (!client.connectStateListeners.contains(connectStateListener)) {
                    client.connectStateListeners.add(connectStateListener);
                    // The connect-state listener is always called at once with the current
                    // connection flag.
                    connectStateListener.onConnectStateChanged(client.isConnected());
                }
                Player.OnRepeatListener repeatListener = playerViewModel.repeatListener;
                if (!client.repeatListeners.contains(repeatListener)) {
                    // The repeat listener gets no initial call; it only receives later events.
                    client.repeatListeners.add(repeatListener);
                }
                // Both flags are set last, so an exception anywhere above leaves the view model
                // uninitialized and a later call will try again.
                playerViewModel.initialized = true;
                playerViewModel.disconnectOnCleared = true;
            } else {
                throw new IllegalStateException("PlayerViewModel is cleared.");
            }
        }
    }

    public static Scheduler callRequireNonNull(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            // A null scheduler from the callable is rejected, and every throwable, checked ones
            // included, is rethrown through ExceptionHelper.wrapOrThrow.
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable th) {
            // The NullPointerException from requireNonNull is raised inside the try, so it also
            // passes through wrapOrThrow, which rethrows it as it is because it is already
            // unchecked.
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    /**
     * The cast succeeds only when Glide's configured request manager factory builds
     * ImageRequestManager instances; any other RequestManager causes a ClassCastException here.
     */
    public static ImageRequestManager glideWith(Fragment fragment) {
        // On a background thread the manager comes from the application context and is not
        // bound to this fragment. Otherwise it is bound through the child fragment manager and the
        // fragment's visibility.
        return (ImageRequestManager) Glide.with(fragment);
    }

    /**
     * The dimension is converted to whole pixels by rounding, and a non-zero value gives at least
     * one pixel. An unknown id throws Resources.NotFoundException.
     */
    public static int getDimensionPixelSize(Resources resources, int id) {
        return resources.getDimensionPixelSize(id);
    }
}

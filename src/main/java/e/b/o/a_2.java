package e.b.o;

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

import b.b.a.k_2;
import b.l.q;

import d.f.b.c.e_2;

import e.a.f_2;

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
import java.nio.Buffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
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

public final class a_2 {
    // Must be set before g() may read the OUID.
    public static boolean a_5;
    public static boolean b_4;

    // Parses LRC text into lines sorted by their time stamps.
    public static List<LyricLine> p(String str) {
        // Null or empty input returns null, not an empty list. Input whose lines never match
        // returns an empty list.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (String str2 : str.split("\\n")) {
            ArrayList lyricsByLine;
            if (!TextUtils.isEmpty(str2)) {
                // The trimmed line must start with one or more [mm:ss.xx] or [mm:ss.xxx] tags
                // followed by non-empty text. Tag-only lines, lines with three-digit minutes and
                // lines starting with any other tag are dropped.
                Matcher matcher = Pattern.compile("((\\[\\d\\d:\\d\\d\\.\\d{2,3}\\])+)(.+)").matcher(str2.trim());
                if (matcher.matches()) {
                    String times = matcher.group(1);
                    String group = matcher.group(3);
                    lyricsByLine = new ArrayList();
                    Matcher matcher2 = Pattern.compile("\\[(\\d\\d):(\\d\\d)\\.(\\d{2,3})\\]").matcher(times);
                    while (matcher2.find()) {
                        long parseLong = Long.parseLong(matcher2.group(1));
                        long parseLong2 = Long.parseLong(matcher2.group(2));
                        String group2 = matcher2.group(3);
                        long parseLong3 = Long.parseLong(group2);
                        // A two-digit fraction counts hundredths and is scaled to milliseconds,
                        // while three digits already are milliseconds. Example: [01:02.34] gives
                        // 60000 + 2000 + 340 = 62340 ms, and [01:02.345] gives 62345 ms.
                        if (group2.length() == 2) {
                            parseLong3 *= 10;
                        }
                        // A line with several tags yields one entry per tag sharing the same text.
                        // Example: "[00:10.00][00:20.00]Hi" gives entries at 10000 and 20000 ms.
                        lyricsByLine.add(new LyricLine(((60000 * parseLong) + (parseLong2 * 1000)) + parseLong3, group));
                    }
                } else {
                    lyricsByLine = null;
                }
            } else {
                lyricsByLine = null;
            }
            if (lyricsByLine != null && !lyricsByLine.isEmpty()) {
                arrayList.addAll(lyricsByLine);
            }
        }
        // File order is not time order once one text sits under several tags, so the list is
        // sorted here with LyricLine's own ordering.
        Collections.sort(arrayList);
        return arrayList;
    }

    public static String r(h.q url) {
        String path = url.e();
        String query = url.g();
        // The '?' and query are added only when the query is non-null, so an empty query still
        // leaves a trailing '?'.
        return query != null ? path + "?" + query : path;
    }

    public static String m(String str, String str2) {
        // Only the empty string falls back to str2, and a null str throws.
        return str.isEmpty() ? str2 : str;
    }

    public static String l(Context context, int i) {
        Resources resources = context.getResources();
        switch (i) {
            case 0:
                i = R.string.snow_error_no_error;
                break;
            case 1:
                i = R.string.snow_error_only_wifi_network;
                break;
            case 2:
                i = R.string.snow_error_player_error;
                break;
            case 3:
                i = R.string.snow_error_network_error;
                break;
            case 4:
                i = R.string.snow_error_file_not_found;
                break;
            case 5:
                i = R.string.snow_error_data_load_failed;
                break;
            case 6:
                i = R.string.snow_error_get_url_failed;
                break;
            case 7:
                i = R.string.snow_error_out_of_memory;
                break;
            // Any code outside 0 to 7, negatives included, maps to the unknown-error text.
            default:
                i = R.string.snow_error_unknown_error;
                break;
        }
        return resources.getString(i);
    }

    /**
     * This copies until end of stream and returns the byte count. Neither stream is flushed or
     * closed here, so the caller keeps ownership of both.
     */
    public static int i(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] bArr = new byte[8192];
        int i = 0;
        while (true) {
            int read = inputStream.read(bArr);
            if (read == -1) {
                return i;
            }
            outputStream.write(bArr, 0, read);
            i += read;
        }
    }

    // Binds the OpenID service if needed and reads the OUID; must not run on the main thread.
    public static String g(Context context) {
        if (a_5) {
            OpenIdClient client = OpenIdClient.Holder.INSTANCE;
            Context applicationContext = context.getApplicationContext();
            String ouid;
            // Locking the singleton lets concurrent callers share one bind attempt, and later
            // callers find the service already set.
            synchronized (client) {
                // The bind below can block for up to 3 s while waiting for the connection, which
                // is why the main thread is refused.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalStateException("Cannot run on MainThread");
                }
                if (client.openIdService == null) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                    intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                    // Flag 1 is Context.BIND_AUTO_CREATE.
                    if (applicationContext.bindService(intent, client.serviceConnection, 1)) {
                        synchronized (client.lock) {
                            try {
                                // The wait ends on notify from the service connection, on the 3000
                                // ms timeout, on a spurious wakeup or on an interrupt. The service
                                // is checked again afterwards in every case.
                                client.lock.wait(3000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // If the bind failed or timed out, the result is an empty string, not null,
                    // and the next call tries to bind again.
                    if (client.openIdService != null) {
                        try {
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
        // This is reached whenever a_5 is false, before any binding.
        throw new RuntimeException("SDK Need Init First!");
    }

    // Returns the cached OAID, querying it and watching the provider for changes on first use.
    public static String e(Context context) {
        OaidHelper helper = OaidHelper.getInstance(context);
        boolean supported = OaidHelper.supported;
        String oaid = null;
        // Null is returned when the provider is not supported. It is also returned when no value
        // was set during the query.
        if (supported) {
            oaid = OaidHelper.oaid;
            if (oaid == null) {
                helper.queryId(0, null);
                // The observer is registered only once, on the helper's own context, and it
                // watches descendant URIs as well.
                if (OaidHelper.oaidObserver == null) {
                    Context helperContext = OaidHelper.context;
                    OaidHelper.oaidObserver = new OaidObserver(OaidHelper.instance, 0, null);
                    helperContext.getContentResolver()
                            .registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                            true, OaidHelper.oaidObserver);
                }
                // This is read again after queryId, so a value stored during the query is
                // returned. Later calls return the cached value without querying.
                oaid = OaidHelper.oaid;
            }
        }
        return oaid;
    }

    /**
     * Missing or empty settings leave the effect untouched. A string the platform Settings parser
     * rejects, or an effect that cannot take it, is logged and ignored, and the effect keeps its
     * previous settings.
     */
    public static void a(Bundle bundle, BassBoost bassBoost) {
        String string = bundle.getString("setting_bass_boost");
        if (string != null && !string.isEmpty()) {
            try {
                bassBoost.setProperties(new BassBoost.Settings(string));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            } catch (UnsupportedOperationException e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * This follows the same rules as a(), using the "setting_equalizer" key.
     */
    public static void b(Bundle bundle, Equalizer equalizer) {
        String string = bundle.getString("setting_equalizer");
        if (string != null && !string.isEmpty()) {
            try {
                equalizer.setProperties(new Equalizer.Settings(string));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            } catch (UnsupportedOperationException e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * This follows the same rules as a(), using the "setting_virtualizer" key.
     */
    public static void c(Bundle bundle, Virtualizer virtualizer) {
        String string = bundle.getString("setting_virtualizer");
        if (string != null && !string.isEmpty()) {
            try {
                virtualizer.setProperties(new Virtualizer.Settings(string));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            } catch (UnsupportedOperationException e3) {
                e3.printStackTrace();
            }
        }
    }

    public static Playlist d(String str, List<Music> list, int i) {
        ArrayList arrayList = new ArrayList();
        // Items keep the list's order, and an empty list gives an empty playlist.
        for (Music music2 : list) {
            arrayList.add(MusicConverter.toMusicItem(music2));
        }
        return new Playlist(str, arrayList, i, true, null);
    }

    // Builds the database model (MusicListEntity, HistoryEntity, Music) and registers the entity infos.
    public static e.a.d_2 f() {
        f_2 modelBuilder = new f_2();
        // These three id/uid pairs are written into the model at the end and must equal the
        // highest ids declared below. Entity 4 is HistoryEntity, index 5 is the musicId index and
        // relation 2 is musicElements. Raise the matching pair whenever a new entity, index or
        // relation is added.
        modelBuilder.c = 4;
        modelBuilder.d = 3159153831802680421L;
        modelBuilder.e = 5;
        modelBuilder.f = 5691205513405041255L;
        modelBuilder.g = 2;
        modelBuilder.h = 7497635376339594094L;
        f_2.a_2 musicListEntity = modelBuilder.new a_2("MusicListEntity");
        musicListEntity.d(3, 5067723784643407434L);
        // This pair must match the entity's last property, here sortOrder with id 6 and the same
        // uid. A new property needs a higher id, and this pair moves to it.
        musicListEntity.e(6, 7368343324959184704L);
        f_2.b_2 listIdProperty = musicListEntity.f("id", null, null, 6);
        listIdProperty.b(1, 4464609362064412654L);
        listIdProperty.a();
        listIdProperty.f = 1;
        f_2.b_2 nameProperty = musicListEntity.f("name", null, null, 9);
        nameProperty.b(2, 7798647114351950037L);
        nameProperty.a();
        nameProperty.f = 2080;
        nameProperty.c(2, 3465847823813479526L);
        f_2.b_2 sizeProperty = musicListEntity.f("size", null, null, 5);
        sizeProperty.b(5, 5122587991808729882L);
        sizeProperty.a();
        sizeProperty.f = 4;
        f_2.b_2 sortOrderProperty = musicListEntity.f("sortOrder", null, null, 5);
        sortOrderProperty.b(6, 7368343324959184704L);
        sortOrderProperty.a();
        sortOrderProperty.f = 2;
        musicListEntity.f("orderBytes", null, null, 23).b(4, 5769298761492464371L);
        musicListEntity.b();
        musicListEntity.a();
        // The musicElements relation is written straight into the buffer and added to this entity
        // before c() closes it. Relation id 2 matches the last relation id set above. Target
        // entity 1 with its uid is the Music entity declared below.
        int relationName = modelBuilder.a.h("musicElements");
        modelBuilder.a.q(3);
        modelBuilder.a.e(1, relationName, 0);
        int relationId = k_2.i_2.G(modelBuilder.a, 2, 7497635376339594094L);
        modelBuilder.a.g(0, relationId, 0);
        int targetEntityId = k_2.i_2.G(modelBuilder.a, 1, 5775022343501581136L);
        modelBuilder.a.g(2, targetEntityId, 0);
        musicListEntity.c.add(Integer.valueOf(modelBuilder.a.i()));
        musicListEntity.c();
        f_2.a_2 historyEntity = modelBuilder.new a_2("HistoryEntity");
        historyEntity.d(4, 3159153831802680421L);
        // The last property is musicId: id 3 and the same uid as its b() call.
        historyEntity.e(3, 2194668822285168520L);
        historyEntity.f = 1;
        f_2.b_2 historyIdProperty = historyEntity.f("id", null, null, 6);
        historyIdProperty.b(1, 2410443832676476843L);
        historyIdProperty.a();
        historyIdProperty.f = 1;
        f_2.b_2 timestampProperty = historyEntity.f("timestamp", null, null, 6);
        timestampProperty.b(2, 5648341865157716549L);
        timestampProperty.a();
        timestampProperty.f = 12;
        timestampProperty.c(4, 4599596560928431067L);
        // The "Music" target must keep the exact name of the entity declared as "Music" further
        // down.
        f_2.b_2 musicIdProperty = historyEntity.f("musicId", "Music", "music", 11);
        musicIdProperty.b(3, 2194668822285168520L);
        musicIdProperty.a();
        musicIdProperty.f = 1548;
        musicIdProperty.c(5, 5691205513405041255L);
        historyEntity.c();
        f_2.a_2 musicEntity = modelBuilder.new a_2("Music");
        musicEntity.d(1, 5775022343501581136L);
        // The last property is addTime: id 8 and the same uid as its b() call.
        musicEntity.e(8, 1813883673919228300L);
        f_2.b_2 musicIdKeyProperty = musicEntity.f("id", null, null, 6);
        musicIdKeyProperty.b(1, 6395610917097990510L);
        musicIdKeyProperty.a();
        musicIdKeyProperty.f = 1;
        musicEntity.f("title", null, null, 9).b(2, 4827872039429123785L);
        musicEntity.f("artist", null, null, 9).b(3, 1108341578396321121L);
        musicEntity.f("album", null, null, 9).b(4, 3420633603377084055L);
        f_2.b_2 uriProperty = musicEntity.f("uri", null, null, 9);
        uriProperty.b(5, 5609003660258288444L);
        uriProperty.a();
        uriProperty.f = 2080;
        uriProperty.c(3, 4221013553340286897L);
        musicEntity.f("iconUri", null, null, 9).b(6, 2141684719747267287L);
        f_2.b_2 durationProperty = musicEntity.f("duration", null, null, 5);
        durationProperty.b(7, 8233111239104405919L);
        durationProperty.a();
        durationProperty.f = 4;
        f_2.b_2 addTimeProperty = musicEntity.f("addTime", null, null, 6);
        addTimeProperty.b(8, 1813883673919228300L);
        addTimeProperty.a();
        addTimeProperty.f = 4;
        musicEntity.c();
        int modelName = modelBuilder.a.h("default");
        int entities = modelBuilder.a(modelBuilder.b_4);
        modelBuilder.a.q(8);
        modelBuilder.a.e(1, modelName, 0);
        modelBuilder.a.b(0, (int) 2L, 0);
        modelBuilder.a.c(2, 1L, 0L);
        modelBuilder.a.e(3, entities, 0);
        // These fields are all set at the top of this method, so each of the three branches runs
        // here.
        Integer lastEntityId = modelBuilder.c;
        if (lastEntityId != null) {
            int idUid = k_2.i_2.G(modelBuilder.a, lastEntityId.intValue(), modelBuilder.d);
            modelBuilder.a.g(4, idUid, 0);
        }
        Integer lastIndexId = modelBuilder.e;
        if (lastIndexId != null) {
            int idUid = k_2.i_2.G(modelBuilder.a, lastIndexId.intValue(), modelBuilder.f);
            modelBuilder.a.g(5, idUid, 0);
        }
        Integer lastRelationId = modelBuilder.g;
        if (lastRelationId != null) {
            int idUid = k_2.i_2.G(modelBuilder.a, lastRelationId.intValue(), modelBuilder.h);
            modelBuilder.a.g(7, idUid, 0);
        }
        // Order matters: close the model table, write it as root, rewind and mark finished, then
        // take the bytes with p().
        int model = modelBuilder.a.i();
        d.f.c.a_2 builder = modelBuilder.a;
        builder.n(builder.c, 4);
        builder.d(model);
        ((Buffer) builder.a).position(builder.b);
        builder.g = true;
        byte[] modelBytes = modelBuilder.a.p();
        e.a.d_2 storeBuilder = new e.a.d_2(modelBytes);
        // Register one info object for each entity declared in the model above.
        MusicListEntityInfo musicListEntityInfo = MusicListEntityInfo.INSTANCE;
        storeBuilder.d.add(musicListEntityInfo);
        HistoryEntityInfo historyEntityInfo = HistoryEntityInfo.INSTANCE;
        storeBuilder.d.add(historyEntityInfo);
        MusicInfo musicInfo = MusicInfo.INSTANCE;
        storeBuilder.d.add(musicInfo);
        return storeBuilder;
    }

    // Hashes the titles of all items and returns the digest as hex text.
    public static <T> String j(List<T> list, TitleFunction<T> titleFunction) {
        int initValue = e_2.a;
        d.f.b.c.c_2 hasher = e_2.a_2.a.a();
        for (T item : list) {
            // A null title throws NullPointerException at toString().
            String title = titleFunction.apply(item);
            Charset charset = d.f.b.a.a_2.c;
            byte[] bytes = title.toString().getBytes(charset);
            int length = bytes.length;
            d.f.b.c.f_2.b_2 digestHasher = (d.f.b.c.f_2.b_2) hasher;
            k_2.i_2.u(!digestHasher.c, "Cannot re-use a Hasher after calling hash() on it");
            // Titles are fed back to back with no separator, so only the joined text counts:
            // ["ab","c"] and ["a","bc"] give the same digest. An empty list hashes zero bytes.
            digestHasher.a.update(bytes, 0, length);
        }
        d.f.b.c.f_2.b_2 digestHasher = (d.f.b.c.f_2.b_2) hasher;
        k_2.i_2.u(!digestHasher.c, "Cannot re-use a Hasher after calling hash() on it");
        // The hasher is marked used before digesting, so any later update or hash on it fails the
        // check above.
        digestHasher.c = true;
        d.f.b.c.d_2 hashCode;
        // When the configured length b equals the full digest length the digest is used as is,
        // otherwise it is cut to its first b bytes. For example, b = 4 gives 4 bytes, printed as 8
        // hex digits.
        if (digestHasher.b == digestHasher.a.getDigestLength()) {
            byte[] digest = digestHasher.a.digest();
            char[] hexDigits = d.f.b.c.d_2.a;
            hashCode = new d.f.b.c.d_2.a_2(digest);
        } else {
            byte[] digest = Arrays.copyOf(digestHasher.a.digest(), digestHasher.b);
            char[] hexDigits = d.f.b.c.d_2.a;
            hashCode = new d.f.b.c.d_2.a_2(digest);
        }
        return hashCode.toString();
    }

    public static void o(Throwable th) {
        Throwable th2;
        if (th == null) {
            // A null error is replaced by a NullPointerException before being reported.
            th2 = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // These exception types are passed through unchanged, and anything else is wrapped in
            // e.b.l.d_2.
            boolean isBug = (th instanceof e.b.l.b_2) || (th instanceof IllegalStateException) || (th instanceof NullPointerException) || (th instanceof IllegalArgumentException) || (th instanceof e.b.l.a_2);
            if (isBug) {
                th2 = th;
            } else {
                th2 = new e.b.l.d_2(th);
            }
        }
        th2.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // The error goes to the current thread's uncaught-exception handler after being printed.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th2);
    }

    public static boolean q(String str) {
        // True for every method except exact "GET" and "HEAD". The match is case-sensitive, so
        // "get" returns true, and null throws.
        return true ^ (str.equals("GET") || str.equals("HEAD"));
    }

    // Connects a client to the service and fills the view model from the current player state.
    public static void n(Context context, PlayerViewModel playerViewModel, Class<? extends PlayerService> cls) {
        // An already initialized view model makes the call return without doing anything.
        if (!playerViewModel.initialized) {
            PlayerClient playerClient = PlayerClient.newInstance(context, cls);
            playerClient.autoConnect = true;
            playerClient.connect();
            String string = context.getString(R.string.snow_music_item_unknown_title);
            String string2 = context.getString(R.string.snow_music_item_unknown_artist);
            String string3 = context.getString(R.string.snow_music_item_unknown_album);
            if (playerViewModel.initialized) {
                throw new IllegalArgumentException("PlayerViewModel is initialized, please do not repeat initialization.");
            } else if (!playerViewModel.cleared) {
                playerViewModel.playerClient = playerClient;
                playerViewModel.defaultTitle = string;
                playerViewModel.defaultArtist = string2;
                playerViewModel.defaultAlbum = string3;
                playerViewModel.title = new q(playerViewModel.defaultTitle);
                playerViewModel.artist = new q(playerViewModel.defaultArtist);
                playerViewModel.album = new q(playerViewModel.defaultAlbum);
                MusicItem musicItem = playerClient.playerState.playingMusicItem;
                String iconUri = musicItem == null ? "" : musicItem.iconUri;
                playerViewModel.iconUri = new q(iconUri);
                // Values are kept in whole seconds, and integer division drops the rest: 125900 ms
                // becomes 125.
                Integer valueOf = Integer.valueOf(playerClient.getPlayingMusicItemDuration() / 1000);
                playerViewModel.duration = new q(valueOf);
                int i;
                // While playing, progress is extrapolated from the last report. For example, 30000
                // ms reported 4500 ms ago on the elapsedRealtime clock gives 34500 ms, shown as 34
                // s. The stored update time must come from the same clock.
                if (playerClient.isPlaying()) {
                    long progress = playerClient.playerState.playProgress;
                    i = (int) ((SystemClock.elapsedRealtime() - playerClient.playerState.playProgressUpdateTime + progress) / 1000);
                } else {
                    i = playerClient.playerState.playProgress / 1000;
                }
                valueOf = Integer.valueOf(i);
                playerViewModel.playProgress = new q(valueOf);
                valueOf = Integer.valueOf(playerClient.playerState.bufferedProgress / 1000);
                playerViewModel.bufferedProgress = new q(valueOf);
                Boolean sleepTimerStarted = playerClient.playerState.sleepTimerStarted;
                playerViewModel.sleepTimerStarted = new q(sleepTimerStarted);
                valueOf = Integer.valueOf((int) (playerClient.playerState.timeToStop / 1000));
                playerViewModel.timeToStop = new q(valueOf);
                long j2 = 0;
                // Sleep timer progress is the time elapsed since the timer started, and 0 when it
                // is not running.
                if (playerClient.playerState.sleepTimerStarted) {
                    j2 = SystemClock.elapsedRealtime() - playerClient.playerState.sleepTimerStartTime;
                }
                valueOf = Integer.valueOf((int) (j2 / 1000));
                playerViewModel.sleepTimerProgress = new q(valueOf);
                valueOf = playerClient.playerState.position;
                playerViewModel.playPosition = new q(valueOf);
                PlayMode playMode = playerClient.playerState.playMode;
                playerViewModel.playMode = new q(playMode);
                Float speed = playerClient.playerState.speed;
                playerViewModel.speed = new q(speed);
                PlayerStatus playbackState = playerClient.playerState.playbackState;
                playerViewModel.playbackState = new q(playbackState);
                Boolean stalled = playerClient.playerState.stalled;
                playerViewModel.stalled = new q(stalled);
                Boolean connected = playerClient.isConnected();
                playerViewModel.connected = new q(connected);
                Boolean preparing = playerClient.playerState.preparing;
                playerViewModel.preparing = new q(preparing);
                String errorMessage = playerClient.playerState.errorMessage;
                playerViewModel.errorMessage = new q(errorMessage);
                MusicItem playingMusicItem = playerClient.playerState.playingMusicItem;
                playerViewModel.playingMusicItem = new q(playingMusicItem);
                // This is true only while playing and not stalled.
                Boolean valueOf2 = Boolean.valueOf(playerClient.isPlaying() && !playerClient.playerState.stalled);
                playerViewModel.playingNoStalled = new q(valueOf2);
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
                ProgressTicker ticker = new ProgressTicker(progressCallback);
                playerViewModel.playProgressTicker = ticker;
                ticker.enabled = true;
                SleepTimerCallback sleepTimerCallback = new SleepTimerCallback(playerViewModel);
                playerViewModel.sleepTimerTicker = new ProgressTicker(true, sleepTimerCallback);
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
                    // The sleep timer listener is told of the current state only when a timer is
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
                    // The prepare and connect-state listeners are notified right away even when
                    // disconnected. The repeat listener below gets no initial call.
                    client.notifyPrepareState(prepareListener);
                }
                PlayerClient.OnConnectStateChangeListener connectStateListener = playerViewModel.connectStateListener;
                if (!client.connectStateListeners.contains(connectStateListener)) {
                    client.connectStateListeners.add(connectStateListener);
                    connectStateListener.onConnectStateChanged(client.isConnected());
                }
                Player.OnRepeatListener repeatListener = playerViewModel.repeatListener;
                if (!client.repeatListeners.contains(repeatListener)) {
                    client.repeatListeners.add(repeatListener);
                }
                // This is set only after every listener is registered.
                playerViewModel.initialized = true;
                playerViewModel.disconnectOnCleared = true;
            } else {
                throw new IllegalStateException("PlayerViewModel is cleared.");
            }
        }
    }

    public static e.b.d_2 h(Callable<e.b.d_2> callable) {
        try {
            e.b.d_2 scheduler = callable.call();
            // A null scheduler from the callable is rejected, and every throwable, checked ones
            // included, is rethrown through e.b.n.h.a_2.a.
            e.b.n.b.b_2.a(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable th) {
            throw e.b.n.h.a_2.a(th);
        }
    }

    public static ImageRequestManager s(Fragment fragment) {
        d.d.a.n.l_2 retriever = d.d.a.c_2.c(fragment.getContext());
        k_2.i_2.p(fragment.getContext(),
                "You cannot start a load on a fragment before it is attached or after it is destroyed");
        // When d.d.a.s.j_2.g() holds, the manager comes from the application context and is not
        // bound to this fragment. Otherwise it is bound through the child fragment manager and the
        // fragment's visibility.
        if (d.d.a.s.j_2.g()) {
            return (ImageRequestManager) retriever.c(fragment.getContext().getApplicationContext());
        } else {
            return (ImageRequestManager) retriever.h(fragment.getContext(), fragment.getChildFragmentManager(), fragment, fragment.isVisible());
        }
    }

    public static int k(Resources resources, int i) {
        // The size is rounded to whole pixels, and a non-zero dimension yields at least 1 px.
        return resources.getDimensionPixelSize(i);
    }
}

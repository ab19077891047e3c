/*
 * Tests the launcher's net radio screens under Robolectric, opened from LauncherHome with the
 * CityGeocoder shadow. The tests fetch a list from the catalogue API directly with sounds, which
 * also registers each play URL as a media source. They then click through the screens and poll
 * playing, which scans every MediaPlayer created during the test. laidOut and texts give
 * RecyclerViews and grids a size, so their rows exist and their labels can be compared.
 */
package cn.org.beldavio.netradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.LauncherHome;
import cn.org.beldavio.netradio.activity.CityTagActivity;
import cn.org.beldavio.netradio.activity.NationalAndNetworkTagActivity;
import cn.org.beldavio.netradio.activity.PlayMusicActivity;
import cn.org.beldavio.netradio.activity.RadioMainActivity;
import cn.org.beldavio.netradio.activity.VoiceTagActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Net radio from the launcher's tools page: categories, an album's tracks played, national, network, local and province radios. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LauncherHome.CityGeocoder.class)
public class NetRadioJobsTest {
    /**
     * One client is shared by every call to sounds, which queries the catalogue outside the app.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * The list is an instance field, so each test starts with no players recorded.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void watchMediaPlayers() {
        // Every MediaPlayer the app creates is recorded here, so playing can find it whichever
        // screen made it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void closeHome() {
        // LauncherHome.close runs after each test to shut the home it opened.
        LauncherHome.close();
    }

    /**
     * The play URLs of a list of the replacement server's catalogue (an album's tracks, or radios), each made a known
     * media source: a track lasts its duration, a live radio an hour.
     */
    private static List<String> sounds(String pathAndQuery, String list, String url) throws Exception {
        // The catalogue call carries the same app_key parameter on every request.
        Request request = new Request.Builder().url("https://api.ximalaya.com/" + pathAndQuery + "&app_key=k").build();
        List<String> urls = new ArrayList<>();
        for (JsonElement sound : new JsonParser().parse(HTTP.newCall(request).execute().body().string()).getAsJsonObject().getAsJsonArray(list)) {
            urls.add(sound.getAsJsonObject().get(url).getAsString());
            // The duration is given in seconds, so 180 becomes 180000 ms. A row without one, a
            // live radio, gets 3600000 ms.
            int duration = sound.getAsJsonObject().has("duration") ? sound.getAsJsonObject().get("duration").getAsInt() * 1000 : 3_600_000;
            // Each URL is registered with no preparation delay, before the click that makes a
            // player load it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(urls.get(urls.size() - 1)), new ShadowMediaPlayer.MediaInfo(duration, 0));
        }
        return urls;
    }

    /** Whether a media player plays this URL now. */
    private boolean playing(String url) {
        for (ShadowMediaPlayer player : players) {
            // A paused player is no longer STARTED, so it counts as not playing even with the same
            // source.
            if (player.getState() == ShadowMediaPlayer.State.STARTED && DataSource.toDataSource(url).equals(player.getDataSource())) return true;
        }
        return false;
    }

    /**
     * Each child of the view group must have a TextView with this id.
     */
    private static List<String> texts(ViewGroup cells, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < cells.getChildCount(); i++) {
            texts.add(((TextView) cells.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static RecyclerView laidOut(Activity screen, int id) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        // The adapter fills in later, so it is polled until it has rows.
        LauncherHome.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // A RecyclerView creates child views only once it is laid out; 1080 by 4000 is tall enough
        // for the short lists here.
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String title(Activity screen) {
        // The title bar's second child holds the title text.
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.customtitle)).getChildAt(1)).getText().toString();
    }

    @Test
    public void aCategorysAlbumPlaysItsTracksWithPauseAndNext() throws Exception {
        RadioMainActivity radio = LauncherHome.open(LauncherHome.home(), "网络电台", RadioMainActivity.class);
        ViewGroup grid = radio.findViewById(R.id.desktop_mygridlayout);
        LauncherHome.waitFor(() -> grid.getChildCount() > 0);
        assertEquals(List.of("有声书", "音乐", "戏曲", "儿童", "资讯", "国学书院", "相声评书", "健康养生", "情感生活"), texts(grid, R.id.info_title));
        grid.getChildAt(1).performClick();
        VoiceTagActivity albums = LauncherHome.next(radio, VoiceTagActivity.class);
        assertEquals("音乐", title(albums));
        RecyclerView list = laidOut(albums, R.id.voicelist);
        assertEquals(List.of("音乐精选1", "音乐精选2"), texts(list, R.id.info_title));
        // The second album is opened, so its title "音乐精选2" prefixes the episode names below.
        list.getChildAt(1).performClick();

        // The album id is peeked from the started intent without taking the intent, so
        // LauncherHome.next can still open it.
        List<String> tracks = sounds("albums/browse?count=50&album_id=" + shadowOf(albums).peekNextStartedActivity().getStringExtra("id"), "tracks", "play_url_32");
        PlayMusicActivity player = LauncherHome.next(albums, PlayMusicActivity.class);
        String first = tracks.get(0), second = tracks.get(1);
        LauncherHome.waitFor(() -> playing(first));
        assertEquals("音乐精选2 第1集", title(player));
        // The same view pauses and resumes playback.
        player.findViewById(R.id.ll_play).performClick();
        LauncherHome.waitFor(() -> !playing(first));
        player.findViewById(R.id.ll_play).performClick();
        LauncherHome.waitFor(() -> playing(first));
        // The next-track view must stop the first source and start the second.
        player.findViewById(R.id.ll_xiayiqu).performClick();
        LauncherHome.waitFor(() -> playing(second) && !playing(first));
        assertEquals("音乐精选2 第2集", title(player));
    }

    /** Opens a radio list (radio_type and province of the open API) from the radio home, checks its names and plays the second. */
    private void listAndPlay(RadioMainActivity radio, int entry, String type, List<String> names) throws Exception {
        radio.findViewById(entry).performClick();
        Activity radios = LauncherHome.next(radio, NationalAndNetworkTagActivity.class);
        RecyclerView list = laidOut(radios, R.id.nationallist);
        assertEquals(names, texts(list, R.id.title));
        // The expected URL is fetched before the click, so its media info is registered when the
        // player loads it.
        String second = sounds("live/radios?radio_type=" + type, "radios", "rate24_aac_url").get(1);
        list.getChildAt(1).findViewById(R.id.lin1).performClick();
        LauncherHome.next(radios, PlayMusicActivity.class);
        LauncherHome.waitFor(() -> playing(second));
    }

    @Test
    public void nationalNetworkAndLocalRadiosListAndPlay() throws Exception {
        // The located province decides the local radio list, checked below with province_code
        // 440000.
        LauncherHome.locateIn("广东省", "广州");
        RadioMainActivity radio = LauncherHome.open(LauncherHome.home(), "网络电台", RadioMainActivity.class);
        listAndPlay(radio, R.id.lin2, "1", List.of("中国之声", "经济之声", "音乐之声", "中华之声", "文艺之声"));
        listAndPlay(radio, R.id.lin4, "3", List.of("网络音乐台", "网络故事台", "网络相声台"));
        // The province code rides in the type argument, so it reaches the query after radio_type.
        listAndPlay(radio, R.id.lin1, "2&province_code=440000", List.of("广东新闻广播", "广东音乐之声"));
    }

    @Test
    public void provinceRadiosFollowTheProvincePicked() throws Exception {
        RadioMainActivity radio = LauncherHome.open(LauncherHome.home(), "网络电台", RadioMainActivity.class);
        radio.findViewById(R.id.lin3).performClick();
        CityTagActivity provinces = LauncherHome.next(radio, CityTagActivity.class);
        // Before any pick, the list shows Beijing's radios.
        assertEquals(List.of("北京新闻广播", "北京交通广播", "北京音乐广播"), texts(laidOut(provinces, R.id.cityrecycle), R.id.title));
        GridView strip = provinces.findViewById(R.id.citylist);
        strip.measure(0, 0);
        // The strip is laid out 4000 wide so that its ninth cell, index 8, exists to be clicked.
        strip.layout(0, 0, 4000, 200);
        strip.getChildAt(8).findViewById(R.id.citytext).performClick();
        RecyclerView list = provinces.findViewById(R.id.cityrecycle);
        // The list refills in place after the pick, so the test waits for its two rows rather than
        // any row.
        LauncherHome.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(List.of("上海新闻广播", "上海交通广播"), texts(list, R.id.title));
        String second = sounds("live/radios?radio_type=2&province_code=310000", "radios", "rate24_aac_url").get(1);
        list.getChildAt(1).findViewById(R.id.lin1).performClick();
        // The player page is built from the started intent with an ActivityController, so it can
        // be recreated and then torn down by the test.
        ActivityController<PlayMusicActivity> page = Robolectric.buildActivity(PlayMusicActivity.class, shadowOf(provinces).getNextStartedActivity()).setup();
        LauncherHome.waitFor(() -> playing(second));
        page.recreate(); // the phone is turned: the page is made again and the radio plays on
        assertEquals("上海交通广播", title(page.get()));
        assertTrue(playing(second));
        // The page is destroyed by hand because the test built it itself.
        page.pause().stop().destroy();
    }
}

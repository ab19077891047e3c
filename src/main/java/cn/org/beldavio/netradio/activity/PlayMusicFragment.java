/*
 * Shows an online player page for one album's tracks or one live radio station, played through the
 * Ximalaya SDK's XmPlayerManager. onCreateView builds the view and calls init, which sets up the
 * views, starts the cover rotation and then initXmManger. initXmManger registers the status
 * listener and reads the intent extras. It either fetches a page of album tracks (getTracks) or
 * picks a station from a static list held by another activity (PlayLive), and playback starts once
 * the player service connects. The status listener keeps the play icon, progress bar and time
 * labels in step with the player. A worker thread and a static Handler resync the volume bar with
 * the system music volume every 100 ms. When init(Context) has set datainit, most view updates are
 * skipped and IData drives playback instead.
 */
package cn.org.beldavio.netradio.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import cn.org.beldavio.base.BaseApplication;
import cn.org.beldavio.base.BaseFragment;
import cn.org.beldavio.common.CommonService.IOnclickInterface;
import cn.org.beldavio.common.CommonService.IService;
import cn.org.beldavio.netradio.R;
import cn.org.beldavio.netradio.bean.Model_ZiliaokuThree;
import cn.org.beldavio.netradio.databinding.ActivityPlaymusicBinding;
import cn.org.beldavio.netradio.utils.DisplayUtil;
import cn.org.beldavio.netradio.utils.MyNotificationManager;
import cn.org.beldavio.netradio.utils.PlayerOnlineUtil;
import cn.org.beldavio.netradio.utils.SimpleDateUtils;
import cn.org.beldavio.utils.rxutils.RxLogTool;
import cn.org.beldavio.utils.rxutils.RxToast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmDataCallback;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerConfig;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线电台播放页面
 */
@Route(path = "/music/musicplay")
public class PlayMusicFragment extends BaseFragment implements IOnclickInterface
        ,IService {
    /**
     * Binding for the activity_playmusic layout; null until onCreateView inflates it, so anything
     * touching views must run after that.
     */
    private ActivityPlaymusicBinding mBinding;
    /**
     * Play-mode toggle state: 0 is list loop (the mode onConnected sets), 1 is single-track
     * repeat; onClick flips it together with the icon.
     */
    private int playmodes = 0;

    /**
     * 电台列表的来源标记（radio / city），为空时按专辑播放
     */
    private String musicFlag;
    /**
     * 列表中选中的是第几条
     */
    private int songPosition;
    private ArrayList<Model_ZiliaokuThree.AudioinfosBean.ContentsBean> groups;
    /**
     * Set only by init(Context). When true, onConnected plays mTrackList instead of a radio,
     * intent extras are not read, and the status callbacks leave the views alone.
     */
    private boolean datainit;
    /**
     * Album id from the "id" extra; used only when no flag is given.
     */
    private String ids;//请求曲目使用的专辑id
    /**
     * Chooses the seek path in SeekBarChangeEvent: 0 seeks through XmPlayerManager, 1 seeks
     * mPlayerOnlineUtil's MediaPlayer. onDestroy stops mPlayerOnlineUtil only when this is
     * non-zero.
     */
    private int isximalay;
    /**
     * Endless rotation of the cover image; must be built by startObjectAnimation before init calls
     * start on it.
     */
    private ObjectAnimator anima;
    /**
     * Created in initView with the progress bar and both time labels; its mediaPlayer gets the
     * completion listener in initXmManger and the seek target when isximalay is 1.
     */
    private PlayerOnlineUtil mPlayerOnlineUtil;
    /**
     * Handler() binds to the Looper of the thread that first loads this class; it turns each
     * PROGRESS_CHANGED message from myVolThread into a setVolume call, so the volume bar is never
     * touched from the worker thread.
     */
    @SuppressLint("HandlerLeak")
    static Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case PROGRESS_CHANGED:
                    setVolume();
                    break;
            }
        }
    };
    protected static final int PROGRESS_CHANGED = 0x101;
    /**
     * Static so that the static setVolume and the static handler can reach them; set in initView,
     * and sbVolume is cleared again in onDestroy.
     */
    private static AudioManager mAudioManager;
    /**
     * Static and shared by every instance; init(Context) only creates it when it is still null.
     */
    public static XmPlayerManager mPlayerManager;
    private static int maxVolume;
    private static int currentVolume;
    private static SeekBar sbVolume;
    /**
     * Volume polling thread started in initView and interrupted in onDestroy.
     */
    private Thread myVolThread = null;
    private CommonRequest mXimalaya;
    private DisplayUtil displayPic;
    private String title = null;
    private String msg = null;
    private String coverUrl = null;
    private String coverSmall = null;
    /**
     * Text that initTitle puts in the title bar. It is filled from a track title, a radio name,
     * set_playmode, or the error message from getTracks.
     */
    private String customtitlestr;
    /**
     * Replaced by the static listresult of NationalAndNetworkTagActivity or CityTagActivity,
     * depending on the flag; songPosition indexes into it.
     */
    private List<Radio> liveList = new ArrayList<>();
    private String TAG = "debugs";
    /**
     * False while the user drags the progress bar, so that onPlayProgress does not pull the thumb
     * back under the finger.
     */
    private boolean mUpdateProgress = true;
    /**
     * The latest page of album tracks, fetched by getTracks or IData and passed to playList.
     */
    private TrackList mTrackList = null;
    /**
     * While true, the next play click starts playList from mTrackList instead of toggling
     * pause/play. Every path that starts playback clears it.
     */
    private boolean startmusic = true;
    /**
     * Broadcast intent reused by onPlayStart; onClick builds its own local one.
     */
    private Intent intent = null;
    /**
     * The volume bar must be assigned before setVolume, which returns early while it is null. The
     * progress drawable is treated as a LayerDrawable whose third layer (index 2) gets the orange
     * tint, and the thumb is tinted to match.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void initView(View view) {
        mAudioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        sbVolume = (SeekBar) view.findViewById(R.id.sb_volume);
        setVolume();
        sbVolume.setOnSeekBarChangeListener(new SeekBarChangeVolume());
        (myVolThread = new Thread(new myVolThread())).start();//一定要调用Thread的start方法来执行
        mBinding.sbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        LayerDrawable layerDrawable = (LayerDrawable) mBinding.sbProgress.getProgressDrawable();
        Drawable drawable = layerDrawable.getDrawable(2);
        drawable.setColorFilter(Color.parseColor("#fa8303"), PorterDuff.Mode.SRC);
        mBinding.sbProgress.getThumb().setColorFilter(Color.parseColor("#fa8303"), PorterDuff.Mode.SRC_ATOP);
        mBinding.sbProgress.invalidate();
        mPlayerOnlineUtil = new PlayerOnlineUtil(mBinding.sbProgress, mBinding.tvPlaymusicStart, mBinding.tvPlaymusicEnd);
        displayPic = new DisplayUtil();

    }

    /**
     * The binding has to exist before init runs, because init and everything it calls read
     * mBinding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_playmusic, container, false);
        init(mBinding.getRoot());
        return mBinding.getRoot();
    }

    /**
     * The order matters. initView creates mPlayerOnlineUtil, which initXmManger needs for its
     * completion listener. startObjectAnimation must run before anima.start.
     */
    @SuppressLint("NewApi")
    private void init(View root) {
        mBinding.setIonClick(this);
        initView(root);
        startObjectAnimation();
        anima.start();
        initXmManger();
    }

    /**
     * Gets the player singleton and registers the status listener. It turns off breakpoint resume
     * and sets up the notification channel. On a normal page open it reads the extras:
     * songPosition (as a String), id and flag. Playback starts from the onConnected callback or
     * from the data callbacks, depending on which comes first.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initXmManger() {
        mPlayerManager = XmPlayerManager.getInstance(BaseApplication.getContext());
        mPlayerManager.init();
        mXimalaya = CommonRequest.getInstanse();
        mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);
        XmPlayerConfig.getInstance(BaseApplication.getContext()).setBreakpointResume(false);//取消喜马拉雅的断点播放

        mPlayerManager.addOnConnectedListerner(new XmPlayerManager.IConnectListener() {
            @Override
            public void onConnected() {
                //播放器初始化完成后只需回调一次，随即移除监听
                mPlayerManager.removeOnConnectedListerner(this);
                mPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);//默认为列表循环播放
                RxLogTool.d( " 播放器init成功");
                // Choosing what to play: a non-empty flag on a normal page plays the station at
                // songPosition; after init(Context) the album page in mTrackList is played. A
                // plain album open does nothing here, because getTracks starts playback in its own
                // callback once the player is connected.
                if (!TextUtils.isEmpty(musicFlag) && !datainit) {
                    startmusic = false;
                    mBinding.ivPlay.setImageResource(R.mipmap.zanting);
                    if (musicFlag.equals("radio")) {
                        liveList = NationalAndNetworkTagActivity.listresult;
                    } else if (musicFlag.equals("city")) {
                        liveList = CityTagActivity.listresult;
                    }
                    // songPosition must be a valid index into the chosen station list.
                    mPlayerManager.playActivityRadio(liveList.get(songPosition));
                } else if(datainit){
                    mPlayerManager.playList(mTrackList,
                    songPosition);
                }
            }
        });
        // The playlist callback only logs; asBinder returns null.
        mPlayerManager.setPlayListChangeListener(new IXmDataCallback() {
            @Override
            public void onDataReady(List<Track> list, boolean b, boolean b1) throws RemoteException {
                RxLogTool.d( " 播放准备就绪" + list.size());

            }

            @Override
            public void onError(int i, String s, boolean b) throws RemoteException {
                RxLogTool.d( " 播放异常" + i);

            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
        MyNotificationManager.initNotificationChannel(BaseApplication.getContext(),mPlayerManager);
        if(!datainit){
            Bundle extras = getActivity().getIntent().getExtras();
            // PlayLive removes songPosition once a radio is chosen, so a page made again (e.g. on
            // rotation) leaves the radio playing and onStart redraws it.
            if(extras != null && extras.getString("songPosition") != null){
                // songPosition arrives as a String extra; a non-numeric value makes parseInt throw
                // NumberFormatException.
                songPosition = Integer.parseInt(extras.getString("songPosition"));
                ids = extras.getString("id");
                musicFlag = extras.getString("flag");
                // With the player already up, the first play click restarts the list through
                // playList instead of toggling.
                if(mPlayerManager.isPlaying() || mPlayerManager.isConnected()){
                    startmusic = true;
                }
                if(TextUtils.isEmpty(musicFlag)){
                    getTracks(ids);
                }else{
                    PlayLive(musicFlag);
                }
            }
            //第三方接口播放完成后播放状态处理
            mPlayerOnlineUtil.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (!datainit) {
                        anima.pause();
                        mBinding.sbProgress.setProgress(0);
                        mBinding.ivPlay.setImageResource(R.mipmap.bofangbtn);
                    }
                }
            });
        }
    }

    /**
     * The back arrow finishes the hosting activity, not just this fragment.
     */
    private void initTitle() {
        mBinding.customtitle.setTitle(customtitlestr);
        mBinding.customtitle.setBackVisible(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }

    /**
     * Previous, play and next all refuse to act until the player service is connected, and show a
     * wait toast instead. Play-mode switching has no such check.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_playmode) {//播放模式
            if (playmodes == 1) {//单曲
                mPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP);
                playmodes = 0;
                mBinding.ivPlaymode.setImageResource(R.drawable.ic_repeat_white);
            } else {
                mPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE);
                playmodes = 1;
                mBinding.ivPlaymode.setImageResource(R.drawable.icon_repeat_one);
                RxToast.showToastShort(getString(R.string.playmusic_danqu));
            }
        } else if (view.getId() == R.id.ll_shangyiqu) {//上一曲
            if (!mPlayerManager.isConnected()){
                RxToast.showToastShort("正在初始化,请稍等片刻");
                return;
            }
            mPlayerManager.playPre();
            mXimalaya.setDefaultPagesize(100);
        } else if (view.getId() == R.id.ll_play) {//播放
            // This local intent shadows the field of the same name.
            Intent intent = new Intent();
            if (!mPlayerManager.isConnected()){
                RxToast.showToastShort("正在初始化,请稍等片刻");
                return;
            }
            // A first press plays the whole list from songPosition on a new thread. Later presses
            // toggle pause/play and broadcast "action_state" with "pause" or "play".
            if(startmusic){
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        mPlayerManager.playList(mTrackList, songPosition);
                    }
                };
                thread.start();
            }else{
                if(mPlayerManager.isPlaying()){
                    mPlayerManager.pause();
                    intent.setAction("action_state");
                    intent.putExtra("state","pause");
                    BaseApplication.getContext().sendBroadcast(intent);
                }else{
                    mPlayerManager.play();
                    intent.setAction("action_state");
                    intent.putExtra("state","play");
                    BaseApplication.getContext().sendBroadcast(intent);
                }
            }
            // Cleared even after a toggle, so from now on the button only pauses and resumes.
            startmusic = false;

        } else if (view.getId() == R.id.ll_xiayiqu) {
            if (!mPlayerManager.isConnected()){
                RxToast.showToastShort("正在初始化,请稍等片刻");
                return;
            }
            mPlayerManager.playNext();
        }
    }

    private void startObjectAnimation() {
        anima = ObjectAnimator.ofFloat(mBinding.ivMusicimage, "rotation", 0f, 360.0f);
        // 100000 ms makes one full turn every 100 seconds.
        anima.setDuration(100000);//设置动画时间
        anima.setRepeatCount(ValueAnimator.INFINITE);//动画无限次播放
        anima.setRepeatMode(ValueAnimator.RESTART);//动画循环方式
        anima.setInterpolator(new LinearInterpolator());//设置为线性插值器（即匀速转动）
    }

    /**
     * The bar's max is set to the stream's maximum index, so progress maps one to one onto the
     * volume index. The handler calls this about every 100 ms, so volume changes made elsewhere,
     * such as with the hardware keys, show up almost at once.
     */
    private static void setVolume() {
        if (sbVolume == null)
            return;
        maxVolume = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取最大音频流的大小
        sbVolume.setMax(maxVolume);
        currentVolume = mAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC); // 读取当前系统的音频流
        sbVolume.setProgress(currentVolume);// 更改进度条的当前值
    }

    /**
     * Writes the bar position straight to the STREAM_MUSIC volume with flags 0, so no system
     * volume panel appears. setProgress from setVolume also lands here and writes back the value
     * it just read.
     */
    class SeekBarChangeVolume implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,
                    0);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Scales the 0–10 style position by 1.5 for the log line only; for example, progress 4
            // gives 4/10*15 = 6.0, printed as 6.
            double db = ((double) seekBar.getProgress()) / 10 * 15;
            long a = Math.round(db);
            System.out.println("------------->" + a);
        }
    }

    /**
     * Static nested class, so it holds no reference to the fragment. It sends a fresh message each
     * time, because a Message cannot be queued twice.
     */
    static class myVolThread implements Runnable {
        public void run() {
            //每隔100毫秒通知主线程刷新音量条
            while (!Thread.currentThread().isInterrupted()) {
                Message message = new Message();
                message.what = PROGRESS_CHANGED;
                myHandler.sendMessage(message);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // sleep clears the interrupt flag when it throws; setting it again lets the
                    // while condition see it and end the loop.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Registered in initXmManger. Each callback except the notification and broadcast steps
     * updates views only when datainit is false.
     */
    private IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {



        @Override
        public void onSoundPrepared() {
            //播放器准备完毕
            if (!datainit) {
                mBinding.sbProgress.setEnabled(true);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {
            // Refreshes the cached title, description and cover first, so that initTitle shows the
            // new sound's name.
            set_playmode();
            if (!datainit) {
                initTitle();
                updateButtonStatus();
            }
        }

        @Override
        public void onPlayStop() {
            if (!datainit) {
                mBinding.ivPlay.setImageResource(R.mipmap.bofangbtn);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onPlayStart() {
            if (!datainit) {
                mBinding.ivPlay.setImageResource(R.mipmap.zanting);
            }
            // Runs even when datainit is set: the notification is refreshed and an
            // "action_state"/"play" broadcast is sent on every start.
            MyNotificationManager.showChannelNotification(BaseApplication.getContext());
            if(intent == null){
                intent = new Intent();
            }
            intent.setAction("action_state");
            intent.putExtra("state","play");
            BaseApplication.getContext().sendBroadcast(intent);
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {//currPos：当前播放时间，单位是毫秒； duration：也是当前歌曲的总时间。
            //播放进度回调
            PlayableModel currSound = mPlayerManager.getCurrSound();
            String trackTitle = "";
            String programName = "";
            String radioName = "";

            if (currSound != null) {
                if (currSound instanceof Track) {
                    Track track = (Track) currSound;
                    trackTitle = track.getTrackTitle();
                } else if (currSound instanceof Schedule) {
                    Schedule bean = (Schedule) currSound;
                    programName = bean.getRelatedProgram().getProgramName();//节目
                } else if (currSound instanceof Radio) {
                    Radio radio = (Radio) currSound;
                    radioName = radio.getRadioName();//台名
                }
            }
            // Progress is computed as a percentage, for example currPos 30000 and duration 120000
            // give 3000000 / 120000 = 25. A zero duration, as on a live stream, leaves the bar
            // untouched.
            if (!datainit) {
                //设置当前具体时间
                mBinding.tvPlaymusicStart.setText(SimpleDateUtils.formatTime(currPos));
                //设置总时间
                mBinding.tvPlaymusicEnd.setText(SimpleDateUtils.formatTime(duration));
                //更新进度
                if (mUpdateProgress && duration != 0) {
                    int progress = (int) ((float) (currPos * 100) / duration);
                    mBinding.sbProgress.setProgress(progress);
                }
            }


        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onPlayPause() {
            if (!datainit) {
                mBinding.ivPlay.setImageResource(R.mipmap.bofangbtn);
            }
            MyNotificationManager.showChannelNotification(BaseApplication.getContext());
        }

        @Override
        public void onSoundPlayComplete() {
            if (!datainit) {
                mBinding.ivPlay.setImageResource(R.mipmap.bofangbtn);
            }
        }

        @Override
        public boolean onError(XmPlayerException e) {
            if (!datainit) {
                mBinding.ivPlay.setImageResource(R.mipmap.bofangbtn);
            }
            return false;
        }

        // The SDK's buffer value is used as is for the secondary progress.
        @Override
        public void onBufferProgress(int i) {
            //缓存进度
            if (!datainit) {
                mBinding.sbProgress.setSecondaryProgress(i);
            }

        }

        // Seeking is blocked while buffering and allowed again in onBufferingStop and
        // onSoundPrepared.
        @Override
        public void onBufferingStart() {
            //缓冲开始
            if (!datainit) {
                mBinding.sbProgress.setEnabled(false);
            }
        }

        @Override
        public void onBufferingStop() {
            //缓冲完成
            if (!datainit) {
                mBinding.sbProgress.setEnabled(true);
            }

        }
    };
    /**
     * Enables previous/next only when the player reports a sound on that side, so the ends of a
     * list without looping grey out.
     */
    private void updateButtonStatus() {
        if (mPlayerManager.hasPreSound()) {
            mBinding.llShangyiqu.setEnabled(true);
        } else {
            mBinding.llShangyiqu.setEnabled(false);
        }
        if (mPlayerManager.hasNextSound()) {
            mBinding.llXiayiqu.setEnabled(true);
        } else {
            mBinding.llXiayiqu.setEnabled(false);
        }
    }

    /**
     * title is still null in a new instance until set_playmode has seen a current sound. This
     * redraws title, author, cover, buttons and the pause icon when the page is rebuilt while the
     * shared player keeps playing.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mPlayerManager != null && mPlayerManager.isConnected()) {
            if (title == null) {
                set_playmode();
                initTitle();
                updateButtonStatus();
                if (mPlayerManager.isPlaying()) {
                    mBinding.ivPlay.setImageResource(R.mipmap.zanting);
                }
            }
        }
    }

    /**
     * The volume thread is interrupted, and sbVolume is cleared so that messages still queued in
     * the static handler make setVolume return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "-----onDestroy");
        if (isximalay != 0 && mPlayerOnlineUtil != null) {
            mPlayerOnlineUtil.stop();
            mPlayerOnlineUtil = null;
        }
        if (myVolThread != null) {
            myVolThread.interrupt();
            myVolThread = null;
        }
        sbVolume = null;
    }

    /**
     * When the player is connected, its status is not 4 and a list is already loaded, this only
     * toggles pause/play. Otherwise it resets songPosition to 0 and loads page 1 (0/50+1) of album
     * data.toString(), 50 tracks in ascending order. Playback starts on a new thread if the player
     * is connected. An empty page returns without playing.
     */
    @Override
    public void IData(Object data) {
        RxLogTool.d(" IData "+mPlayerManager.isConnected()+", mTrackList:"+mTrackList);
        if(mPlayerManager != null && mPlayerManager.isConnected() && mPlayerManager.getPlayerStatus() != 4){
            // 已有播放列表则切换播放/暂停
            if(mTrackList != null){
                if(mPlayerManager.isPlaying()){
                    mPlayerManager.pause();
                }else{
                    mPlayerManager.play();
                }
                return;
            }
        }

        songPosition = 0;
        Map<String, String> map = new HashMap<>();
        map.put("album_id", data.toString());
        map.put("sort", "asc");
        map.put("page", "" + (songPosition / 50 + 1));
        map.put("count", "50");
        RxLogTool.d(" IData id="+data.toString());
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                RxLogTool.d(" trackList "+trackList.getTracks());
                mTrackList = trackList;
                if(mTrackList.getTracks().size() == 0){
                    return;
                }
                String coverUrlLarge = mTrackList.getTracks().get(songPosition).getCoverUrlLarge();
                String trackTitle = mTrackList.getTracks().get(songPosition).getTrackTitle();
                String nickname = mTrackList.getTracks().get(songPosition).getAnnouncer().getNickname();
                if(mPlayerManager.isConnected()){
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            mPlayerManager.playList(mTrackList, songPosition);
                        }
                    };
                    thread.start();
                    startmusic = false;
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * IService entry: marks the fragment as data-driven and only builds the player when no
     * instance has created the static manager yet.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void init(Context context) {
        RxLogTool.d( " init"+mPlayerManager);
        datainit = true;
        if(mPlayerManager == null){
            initXmManger();
        }

    }

    /**
     * The page is derived from the absolute position, 50 tracks a page. For example, songPosition
     * 73 asks for page 73/50+1 = 2, and the callback then turns it into 73%50 = 23, the index
     * within that page.
     */
    public void getTracks(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("album_id", id);
        map.put("sort", "asc");
        map.put("page", "" + (songPosition / 50 + 1));
        map.put("count", "50");
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {

            @Override
            public void onSuccess(final TrackList trackList) {
                mTrackList = trackList;
                // The page asked for holds songPosition; from here on it is the index within it.
                songPosition = songPosition % 50;
                if(mTrackList.getTracks().size() == 0){
                    return;
                }
                String coverUrlLarge = mTrackList.getTracks().get(songPosition).getCoverUrlLarge();
                String trackTitle = mTrackList.getTracks().get(songPosition).getTrackTitle();
                String nickname = mTrackList.getTracks().get(songPosition).getAnnouncer().getNickname();
                // Before the player connects no sound-switch callback can fill the header, so
                // title, author and cover are taken from the fetched track. Playback then waits
                // for a play click, because startmusic is still true.
                if(!mPlayerManager.isConnected()){
                    customtitlestr = trackTitle;
                    if (!TextUtils.isEmpty(nickname)) {
                        mBinding.tvAuther.setText(nickname);
                    }
                    if (!TextUtils.isEmpty(coverUrlLarge)) {
                        DisplayUtil.displayPic(BaseApplication.getContext(), coverUrlLarge, mBinding.ivMusicimage);
                    }
                    initTitle();
                }
                if(mPlayerManager.isPlaying()|| mPlayerManager.isConnected()){
                    if(mPlayerManager.isPlaying()){
                        mBinding.ivPlay.setImageResource(R.mipmap.zanting);
                    }
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            mPlayerManager.playList(mTrackList, songPosition);
                        }
                    };
                    thread.start();
                    startmusic = false;
                }
            }

            // The SDK's error text becomes the page title, next to a toast.
            @Override
            public void onError(int i, String s) {
                customtitlestr = s;
                initTitle();
                RxToast.showToastShort("播放错误");
            }
        });
    }

    /**
     * A flag other than "radio" or "city" keeps the existing list. The header is filled only for a
     * normal page open. Removing songPosition means a later re-creation skips the extras branch in
     * initXmManger. Playback starts here only if the player is already connected; otherwise
     * onConnected starts it.
     */
    private void PlayLive(String flag) {
        if (flag.equals("radio")) {
            liveList = NationalAndNetworkTagActivity.listresult;
        } else if (flag.equals("city")) {
            liveList = CityTagActivity.listresult;
        }
        RxLogTool.d(" play " + liveList.size() + " " + songPosition);
        customtitlestr = liveList.get(songPosition).getRadioName();
        if (!TextUtils.isEmpty(liveList.get(songPosition).getRadioDesc()) && !datainit) {
            mBinding.tvAuther.setText(liveList.get(songPosition).getRadioDesc());
        }
        if (!TextUtils.isEmpty(liveList.get(songPosition).getCoverUrlLarge()) && !datainit) {
            DisplayUtil.displayPic(BaseApplication.getContext(), liveList.get(songPosition).getCoverUrlLarge(), mBinding.ivMusicimage);
        }
        if (!datainit) {
            initTitle();
            getActivity().getIntent().removeExtra("songPosition");
        }
        if (!TextUtils.isEmpty(musicFlag) && mPlayerManager.isConnected() && !datainit) {
            startmusic = false;
            mBinding.ivPlay.setImageResource(R.mipmap.zanting);
            mPlayerManager.playActivityRadio(liveList.get(songPosition));
        }
    }

    /**
     * Caches the title, description and cover URLs of the current sound. A Schedule uses its
     * program name for both title and description. Fields keep their old values when there is no
     * current sound. The header is updated only when datainit is false and the value is non-empty.
     */
    private void set_playmode() {
        PlayableModel currSound = mPlayerManager.getCurrSound();
        if (currSound != null) {
            if (currSound instanceof Track) {
                Track track = (Track) currSound;
                title = track.getTrackTitle();
                msg = track.getAnnouncer() == null ? "" : track.getAnnouncer().getNickname();
                coverUrl = track.getCoverUrlLarge();
                coverSmall = track.getCoverUrlMiddle();
            } else if (currSound instanceof Schedule) {
                Schedule bean = (Schedule) currSound;
                msg = bean.getRelatedProgram().getProgramName();
                title = bean.getRelatedProgram().getProgramName();
                coverUrl = bean.getRelatedProgram().getBackPicUrl();
                coverSmall = bean.getRelatedProgram().getBackPicUrl();
            } else if (currSound instanceof Radio) {
                Radio radio = (Radio) currSound;
                title = radio.getRadioName();//台名
                msg = radio.getRadioDesc();//电台简介
                coverUrl = radio.getCoverUrlLarge();
                coverSmall = radio.getCoverUrlSmall();
            }
            if (!TextUtils.isEmpty(title) && !datainit) {
                customtitlestr = title;
            }
            if (!TextUtils.isEmpty(msg) && !datainit) {
                mBinding.tvAuther.setText(msg);
            }
            if (!TextUtils.isEmpty(coverUrl) && !datainit)
                DisplayUtil.displayPic(BaseApplication.getContext(), coverUrl, mBinding.ivMusicimage);
        }
    }

    /*seekbar事件*/
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Target position in milliseconds for the MediaPlayer path, computed while dragging and
         * applied on release.
         */
        int progres;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (isximalay == 1) {
                // For example, a 200000 ms duration, progress 30 and max 100 give 6000000/100 =
                // 60000 ms.
                progres = mPlayerOnlineUtil.mediaPlayer.getDuration() * progress
                        / seekBar.getMax();
                float ff = ((float) progress / seekBar.getMax()) * 100;
                // Duration is cut to whole units by integer division first. With the same numbers,
                // 30 * 200 = 6000, divided by 100 gives 60 for the label.
                float ffTemp = ff * (mPlayerOnlineUtil.mediaPlayer.getDuration() / 1000);
                mBinding.tvPlaymusicStart.setText(PlayerOnlineUtil.getStringTime((int) ffTemp / 100));
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (isximalay == 0) {
                mUpdateProgress = false;
            }

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The SDK path seeks by fraction, for example progress 25 of max 100 seeks to 0.25,
            // and only then resumes automatic progress updates.
            if (isximalay == 0) {
                mPlayerManager.seekToByPercent((float) seekBar.getProgress()
                        / seekBar.getMax());
                mUpdateProgress = true;
            } else {
                mPlayerOnlineUtil.mediaPlayer.seekTo(progres);
            }
        }
    }


}

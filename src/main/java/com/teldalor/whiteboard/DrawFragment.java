/*
 * Whiteboard drawing screen. It inflates the board, wires the pen, eraser and toolbar listeners,
 * starts WBWritingFileService with a ResultReceiver, and shows a help overlay until the guide is
 * marked read. Results from the service reach DrawFragmentHandler as Messages. upload checks that
 * all four file paths are set, that the screenshot exists and that the mp3 passes checkAudioFile,
 * and only then runs ZipFileTask. The three dialog builders are made lazily once and reused, and
 * onDestroy resumes the service instance and drops queued messages.
 */
package com.teldalor.whiteboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melravan.whiteboard.service.WBWritingFileService;
import com.melravan.utils.PrefAppStore;
import com.melravan.utils.Utils;
import com.melravan.whiteboard.FileUtil;


public class DrawFragment extends Fragment {

    DrawingCanvas canvas;
    private RelativeLayout toolBar;
    private ImageView cancelButton;
    ImageView blackPenButton;
    ImageView bluePenButton;
    ImageView redPenButton;
    ImageView eraserButton;
    ImageView controllerButton;
    LinearLayout controlPad;
    private ImageView previewButton;
    private ImageView uploadButton;
    // 计时器显示组件
    private LinearLayout timerLayout;
    private TextView clockView;
    RelativeLayout helpLayout;
    private AlertDialog.Builder cancelRecordDialog;
    private AlertDialog.Builder tipDialog;
    private AlertDialog.Builder timeUpDialog;

    /**
     * Reused by every checkAudioFile call; audioDuration holds the last parsed duration in
     * milliseconds.
     */
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    long audioDuration = 0;

    public DrawFragmentHandler mHandler = new DrawFragmentHandler(this);
    /**
     * Must follow mHandler, since field initializers run in order and the receiver wraps that
     * handler.
     */
    private ReadingMsgReceiver mReceiver = new ReadingMsgReceiver(mHandler);

    public DrawFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.draw_board, container, false);
        canvas = (DrawingCanvas) view.findViewById(R.id.canvas);
        // 工具栏
        toolBar = (RelativeLayout) view.findViewById(R.id.toolBar);
        cancelButton = (ImageView) view.findViewById(R.id.cancelBtn);
        blackPenButton = (ImageView) view.findViewById(R.id.blackPen);
        bluePenButton = (ImageView) view.findViewById(R.id.bluePen);
        redPenButton = (ImageView) view.findViewById(R.id.redPen);
        // 橡皮
        eraserButton = (ImageView) view.findViewById(R.id.eraser);
        // 控制按钮
        controllerButton = (ImageView) view.findViewById(R.id.controller);
        // 操作面板
        controlPad = (LinearLayout) view.findViewById(R.id.controlPad);
        // 预览和上传按钮
        previewButton = (ImageView) view.findViewById(R.id.preview);
        uploadButton = (ImageView) view.findViewById(R.id.upload);
        // 计时器显示的view
        timerLayout = (LinearLayout) view.findViewById(R.id.timerLayout);
        clockView = (TextView) view.findViewById(R.id.clock);
        // 帮助
        helpLayout = (RelativeLayout) view.findViewById(R.id.help);

        // timer
        timerLayout.setOnClickListener(null);
        // 工具栏
        toolBar.setOnClickListener(null);
        // The two null listeners just above make the timer and toolbar clickable, so taps on them
        // do not fall through to the canvas.
        cancelButton.setOnClickListener(new DrawFragmentUndoClickListener(this));
        blackPenButton.setOnClickListener(new BlackPenClickListener(this));
        bluePenButton.setOnClickListener(new BluePenClickListener(this));
        redPenButton.setOnClickListener(new RedPenClickListener(this));
        eraserButton.setOnClickListener(new EraserClickListener(this));
        controllerButton.setOnClickListener(new WritingFileClickListener(this));
        previewButton.setOnClickListener(new DrawFragmentClearClickListener(this));
        uploadButton.setOnClickListener(new DrawFragmentRedoClickListener(this));
        // 启动写文件服务
        Intent readingIntent = new Intent(getActivity(), WBWritingFileService.class);
        // The service is started each time the view is created, carrying the receiver and the mp3
        // path; its results come back to mHandler through the receiver.
        readingIntent.setAction("com.melravan.service.action.write");
        Bundle bundle = new Bundle();
        bundle.putParcelable("receiver", mReceiver);
        bundle.putString("audio", Utils.getMp3FilePath());
        readingIntent.putExtras(bundle);
        getActivity().startService(readingIntent);

        // 白板使用帮助
        final boolean guideRead = PrefAppStore.GuideRead(getActivity());
        // The overlay stays visible, with a dismiss listener, only while the guide flag is false.
        if (guideRead) {
            helpLayout.setVisibility(View.GONE);

        } else {
            helpLayout.setVisibility(View.VISIBLE);
            helpLayout.setOnClickListener(new GuideDismissClickListener(this));
        }

        return view;
    }

    /**
     * 打开白板预览
     */
    void preview() {
        Intent intent = new Intent(getActivity(), WhiteBoardActivity.class);
        // Opens the whiteboard in view mode 1, with the board, audio, screenshot and image paths
        // as extras.
        intent.putExtra("viewMode", 1);
        intent.putExtra("index", Utils.getWBFilePath());
        intent.putExtra("audio", Utils.getMp3FilePath());
        intent.putExtra("screen", Utils.getScreenShotFilePath());
        intent.putExtra("image", Utils.getQimgFilePath());
        getActivity().startActivity(intent);
    }

    /**
     * 检查录制的声音是否可以上传
     *
     * @param mp3Path
     * @return 0 可以上传
     */
    private int checkAudioFile(String mp3Path) {
        // Other results: -3 for an empty path or a file that cannot be opened, -2 when the MIME
        // type is not exactly audio/mpeg (a null type included), and -1 when the duration is 5000
        // ms or less. For example a duration of "4800" gives -1, and "12000" gives 0 and leaves
        // audioDuration at 12000.
        int ret = 0;
        if (TextUtils.isEmpty(mp3Path)) {
            ret = -3;
        } else {
            // setDataSource throws IllegalArgumentException on a path it cannot open, which is
            // told as a missing file.
            try {
                retriever.setDataSource(mp3Path);
            } catch (RuntimeException e) {
                return -3;
            }
            String mimeType = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            if (!"audio/mpeg".equals(mimeType)) {
                ret = -2;
            } else {
                // The duration metadata is in milliseconds; a null or non-numeric value makes
                // parseLong throw, so the duration falls back to 0 and the check returns -1.
                String audioDurationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                audioDuration = 0L;
                try
                {
                    audioDuration = Long.parseLong(audioDurationStr);
                }
                catch (NumberFormatException e)
                {
                    audioDuration = 0L;
                }
                if (audioDuration <= 5000L)
                {
                    ret = -1;
                }
            }
        }

        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
        canvas.onResume();
    }

    @Override
    public void onPause() {
        // Paused before super, the reverse of the order in onResume.
        canvas.onPause();
        super.onPause();
    }

    /**
     * timeLeft is in milliseconds and is cut to whole seconds, so 90500 is shown as 90 seconds; a
     * negative value leaves the clock unchanged.
     */
    public final void updateCountdown(final long timeLeft) {
        if (timeLeft < 0)
            return;
        clockView.setText("距离提交还剩" + PlayerFragment.formatSeconds(timeLeft / 1000));
    }

    @Override
    public void onDestroy() {
        // If a writing service instance exists, it is told to resume before the queued messages
        // are dropped.
        final WBWritingFileService recPlayer = WBWritingFileService.getInstance();
        if (recPlayer != null) {
            recPlayer.resume();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 得到画布
     *
     * @return the canvas
     */
    public final DrawingCanvas getCanvas() {
        return canvas;
    }

    /**
     * 提示用户是否要取消录制
     */
    public final void showCancelRecordDialog() {
        // The builder is made once, and only while the activity is present and not finishing;
        // otherwise nothing is shown and the next call tries again. Each show() on the builder
        // creates a new dialog.
        if (cancelRecordDialog == null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                cancelRecordDialog = new AlertDialog.Builder(getActivity());
                // The negative "cancel recording" button is handled by ExitDialogFinishListener,
                // and the positive "keep recording" button by EmptyDialogListener.
                cancelRecordDialog.setNegativeButton("取消录制",
                        new ExitDialogFinishListener(this)).setPositiveButton("继续录制",
                        new EmptyDialogListener(this)).setMessage("确认离开当前页面?您录制的白版将丢失");
            }
        }
        if (cancelRecordDialog != null) {
            cancelRecordDialog.show();
        }
    }

    /**
     * 提示用户在2分钟内提交讲解
     */
    public final void showTipDialog() {
        if (tipDialog == null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                tipDialog = new AlertDialog.Builder(getActivity());
                tipDialog.setMessage("请在2分钟内提交讲解").setPositiveButton("我知道了",
                        new CancelDialogListener(this));
            }
        }
        if (tipDialog != null) {
            tipDialog.show();
        }
    }

    /**
     * 提示录制时间到
     */
    public final void showTimeUpDialog() {
        if (timeUpDialog == null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                timeUpDialog = new AlertDialog.Builder(getActivity());
                timeUpDialog.setMessage("时间到!").setPositiveButton("关闭",
                        new LeaveDialogFinishListener(this));
                // Not cancelable, so the back key or an outside tap cannot dismiss it; only the
                // close button can.
                timeUpDialog.setCancelable(false);
            }

        }
        if (timeUpDialog != null) {
            timeUpDialog.show();
        }
    }

    /**
     * 检查文件后打包上传
     */
    void upload() {
        // Checks run in order: all four paths set, screenshot file present, then the mp3 check.
        // The first failure shows a toast and stops.
        String mp3FilePath = Utils.getMp3FilePath();
        String qimgFilePath = Utils.getQimgFilePath();
        String screenShotFilePath = Utils.getScreenShotFilePath();
        String wbFilePath = Utils.getWBFilePath();
        if (mp3FilePath != null && qimgFilePath != null && screenShotFilePath != null && wbFilePath != null) {
            if (!FileUtil.fileExists(screenShotFilePath)) {
                Toast.makeText(getActivity(), "截图生成中，请稍候", Toast.LENGTH_LONG).show();
            } else {
                int checkResult = checkAudioFile(mp3FilePath);
                if (checkResult == -2) {
                    Toast.makeText(getActivity(), "非法格式，必须是mp3", Toast.LENGTH_LONG).show();
                } else if (checkResult == -1) {
                    Toast.makeText(getActivity(), "录音不足5秒", Toast.LENGTH_LONG).show();
                } else if (checkResult == -3) {
                    Toast.makeText(getActivity(), "无mp3文件", Toast.LENGTH_LONG).show();
                } else {
                    // checkAudioFile has set audioDuration and returns only 0 or negative values,
                    // so this branch never changes it.
                    if (checkResult >= 5000L) {
                        audioDuration = checkResult;
                    }
                    // Zipping starts only after every check above has passed.
                    new ZipFileTask(this).execute(new String[]{"zip"});
                }
            }
        } else {
            Toast.makeText(getActivity(), "缺少必要的文件路径", Toast.LENGTH_LONG).show();
        }
    }

    public class ReadingMsgReceiver extends ResultReceiver {

        public ReadingMsgReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Unlike the audio fragments, every result code is forwarded, with or without data.
            final Message msg = Message.obtain();
            msg.what = resultCode;
            msg.obj = resultData;
            if (mHandler != null)
                mHandler.sendMessage(msg);
        }
    }
}

/*
 * Host activity that chooses one of four fragments from the viewMode extra and places it in the
 * content container. First it passes the index, audio, screen and image extras to Utils as file
 * paths. Without external storage it shows only a non-cancelable dialog whose button finishes the
 * activity. The chosen fragment's canvas is saved and restored with instance state, the back key
 * goes to the fragment, and in draw mode a one-second timer task may run until onDestroy cancels
 * it.
 */
package com.teldalor.whiteboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.melravan.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class WhiteBoardActivity extends FragmentActivity implements AndroidFragmentApplication.Callbacks
{
  /**
   * Set only in onCreate. It stays null when storage is missing or viewMode is outside 0 to 3, and
   * then the state and back-key hooks do nothing.
   */
  public Fragment currentFragment;
  private int viewMode;
  private String index = null;
  private String audio = null;
  private String screen = null;
  private String image = null;
  private long uploadTime = 0l;

  /**
   * Whole seconds taken from the uploadtime extra, assigned only in draw mode.
   */
  long elapsedSeconds = 0l;
  /**
   * java.util.Timer starts its background thread on construction, so that thread exists even when
   * nothing is scheduled. onDestroy cancels it.
   */
  Timer timer = new Timer();
  private TimerTask timerTask = new CountdownTimerTask(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.xxb_wb_main);

    if (!Utils.hasExternStorage()) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);

      builder.setTitle("提示")
              .setMessage("没有SD卡不能使用白板功能")
              .setCancelable(false)
              .setPositiveButton("退出", new FinishActivityListener(this));

      builder.show();
    } else {
      // The window goes fullscreen, keeps the screen on and dismisses the keyguard while shown.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
              WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
              WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);


      // Defaults to -1 when the extra is absent, which matches no case, so no fragment is added.
      viewMode = getIntent().getIntExtra("viewMode", -1);
      index = getIntent().getStringExtra("index");
      audio = getIntent().getStringExtra("audio");
      image = getIntent().getStringExtra("image");
      screen = getIntent().getStringExtra("screen");
      uploadTime = getIntent().getLongExtra("uploadtime", 0l);

      Utils.setWhiteBoardFilePath(index, audio, screen, image);

      switch (viewMode) {
        case 0: {
          currentFragment = new DrawFragment();

          //清理本地白板文件
          Utils.deleteLocalWBFile(this);

          // Milliseconds are truncated to seconds. An uploadtime of 150500 gives 150, which is
          // above 120, so the task starts at once and repeats every second. An uploadtime of
          // 120000 gives exactly 120 and schedules nothing.
          elapsedSeconds = uploadTime / 1000;
          if (elapsedSeconds > 120) {
            timer.schedule(timerTask, 0, 1000);
          }
          if (currentFragment != null) {
            // commitAllowingStateLoss applies the change even after state has been saved,
            // accepting that the change may be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, currentFragment).commitAllowingStateLoss();
          }
        }
        break;
        case 1:
          currentFragment = new PlayerFragment();
          if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, currentFragment).commitAllowingStateLoss();
          }
          break;
        case 2:
          currentFragment = new AudioRecFragment();
          if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, currentFragment).commitAllowingStateLoss();
          }
          break;
        case 3: {
          currentFragment = new AudioPlayFragment();
          if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, currentFragment).commitAllowingStateLoss();
          }
        }
        // Case 3 falls through into this empty default, which changes nothing.
        default:
      }
    }
  }


  @Override
  protected void onDestroy() {
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }


  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    // Only the two fragment types with a canvas take part. The null check skips the restore when
    // the fragment reports no canvas.
    if (currentFragment instanceof DrawFragment) {
      DrawingCanvas canvas = ((DrawFragment) currentFragment).getCanvas();
      if (canvas != null) {
        canvas.restoreState(savedInstanceState);
      }
    } else if (currentFragment instanceof PlayerFragment) {
      PlayerCanvas canvas = ((PlayerFragment) currentFragment).getCanvas();
      if (canvas != null) {
        canvas.restoreState(savedInstanceState);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }


  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // super runs first so the activity's own state is written, then the canvas adds its state to
    // the same bundle that onRestoreInstanceState later reads.
    super.onSaveInstanceState(outState);

    if (currentFragment instanceof DrawFragment) {
      DrawingCanvas canvas = ((DrawFragment) currentFragment).getCanvas();
      if (canvas != null) {
        canvas.saveState(outState);
      }
    } else if (currentFragment instanceof PlayerFragment) {
      PlayerCanvas canvas = ((PlayerFragment) currentFragment).getCanvas();
      if (canvas != null) {
        canvas.saveState(outState);
      }
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Empty body that satisfies the AndroidFragmentApplication.Callbacks interface.
   */
  @Override
  public void exit() {

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is handed to the draw or player fragment. For other fragments it reaches neither
    // handler.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (currentFragment instanceof DrawFragment) {
        ((DrawFragment) currentFragment).showCancelRecordDialog();
      } else if (currentFragment instanceof PlayerFragment) {
        ((PlayerFragment) currentFragment).handleBack();
      }
    }
    // Returns false for every key, back included, so this method reports each event as not
    // consumed.
    return false;
  }
}

/*
 * Android Handler that turns playback messages into UI changes on the fragment and into Runnables
 * queued through fragment.postRunnable. Each message carries a Bundle in obj, and the what code
 * decides which keys are read. No game method is called here directly; UI work runs on the
 * handler's thread and drawing goes through the posted Runnables. The point cases depend on scale
 * and fileHeight, which message 1000 sets, so that message needs to be handled first for points to
 * land where intended.
 */
package com.melravan.whiteboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.teldalor.whiteboard.R;
import com.melravan.utils.BitmapUtil;
import com.melravan.wb20.service.ReadItem;

import java.util.ArrayList;

public final class PlayerHandler extends Handler
{
	/**
	 * Fragment whose fields this handler reads and writes; the posted Runnables reach the game
	 * through it as handler.fragment.
	 */
	final PlayerFragment2 fragment;

	public PlayerHandler(PlayerFragment2 fragment)
	{
		this.fragment = fragment;
	}

	public final void handleMessage(Message message)
	{
        Bundle rb;
		float f1;
		float f2;
		int i;
		switch (message.what)
		{
		case 960:
			rb = (Bundle)message.obj;
			float regionX = rb.getFloat("imgX");
			float regionY = rb.getFloat("imgY");
			float regionW = rb.getFloat("imgW");
			float regionH = rb.getFloat("imgH");
            // The rectangle stays in file units here and is converted when the runnable runs.
            fragment.postRunnable(new ImageRegionRunnable(this, regionX, regionY, regionW, regionH));
			break;
		// Unknown codes end up here and are ignored; the cases below still match, because the
		// position of default does not affect matching.
		default:
            break;
			case 1000:
				Bundle bundle1 = (Bundle)message.obj;
				// Carries the file's size in file units, its page count, its format version and
				// its duration in milliseconds.
				long durationMillis = bundle1.getLong("duration");
				fragment.fileWidth = bundle1.getFloat("fileWidth");
				fragment.fileHeight = bundle1.getFloat("fileHeight");
				fragment.maxPage = bundle1.getInt("maxPage");
				fragment.version = bundle1.getInt("version");
				// The view size is turned into dip because the scale below divides it by the file
				// size, and the point cases apply dip2px before multiplying by that scale.
				fragment.viewWidthDip = BitmapUtil.px2dip(fragment, fragment.gameView.getWidth());
				fragment.viewHeightDip = BitmapUtil.px2dip(fragment, fragment.gameView.getHeight());
				// fit the file into the view by the limiting side and center it along the other
				if (fragment.fileWidth / fragment.fileHeight >= fragment.viewWidthDip / fragment.viewHeightDip)
				{
					// Example: a 1600x900 file in an 800x600 dip view has ratio 1.78 >= 1.33, so
					// scale is 0.5, and the scaled height of 450 leaves 150 dip, half of it (75)
					// as the vertical offset.
					fragment.scale = fragment.viewWidthDip / fragment.fileWidth;
					fragment.fitMode = 0;
					// The offsets are static fields of PlayerFragment2, shared by every instance,
					// unlike scale and fitMode.
					PlayerFragment2.offsetX = 0.0F;
					// The branch condition already keeps the scaled height within the view height,
					// so Math.abs only guards against rounding.
					PlayerFragment2.offsetY = BitmapUtil.dip2px(fragment, Math.abs((fragment.viewHeightDip - fragment.fileHeight * fragment.scale) * 0.5F));
				}
				else
				{
					// Example: a 600x1200 file in an 800x600 dip view gets scale 0.5, and (800 -
					// 300) * 0.5 = 250 dip of horizontal offset.
					fragment.scale = fragment.viewHeightDip / fragment.fileHeight;
					fragment.fitMode = 1;
					PlayerFragment2.offsetX = BitmapUtil.dip2px(fragment, Math.abs((fragment.viewWidthDip - fragment.fileWidth * fragment.scale) * 0.5F));
					PlayerFragment2.offsetY = 0.0F;
				}
				// Truncated to whole seconds, so 90500 ms becomes 90; a duration under one second
				// gives 0 and is not shown.
				fragment.duration = durationMillis / 1000L;

				if (fragment.duration > 0L)
                    fragment.showDuration(fragment.duration);
				break;




        // 笔迹
			case 999:
				rb = (Bundle)message.obj;
				f1 = rb.getFloat("x");
				f2 = rb.getFloat("y");
				i = rb.getInt("action");
				rb.getLong("gap");
				f1 = BitmapUtil.dip2px(fragment, f1) * fragment.scale;
				// y is taken from the file's opposite edge before conversion: with fileHeight 900,
				// y 100 becomes 800. The centering offsets are not added here.
				f2 = BitmapUtil.dip2px(fragment, (fragment.fileHeight - f2)) * fragment.scale;
                // DrawActionRunnable decides at run time whether this point redraws.
                fragment.postRunnable(new DrawActionRunnable(this, i, f1, f2));
				break;

			case 998:

				Bundle rbTime = (Bundle)message.obj;
				long duration = rbTime.getLong("duration");
				long current = rbTime.getLong("current");
				long mpCurPos = rbTime.getLong("mpCurPos");

                // Stores how far the reported current time is ahead of the player position
                // mpCurPos.
                fragment.timeOffset = current - mpCurPos ;
				// Progress is clamped to the duration and shown in whole seconds; current 125400
				// with duration 120000 shows 120.
				if (current > duration)
                    fragment.updateProgress(duration / 1000L);
				else
                    fragment.updateProgress(current / 1000L);
				break;

            // 状态
			case 996:
                i = ((Bundle)message.obj).getInt("state");
				// States 1 and 2 hide the progress view, dim the mask, show the player layout with
				// the play image and show the controls. State 2 also resets the game's screens and
				// rewinds both positions to 0.
				if ((i == 1) || (i == 2))
				{
                    fragment.progress.setVisibility(View.GONE);
                    fragment.filterMask.setBackgroundResource(R.color.black30);
                    fragment.playerLayout.setVisibility(View.VISIBLE);
                    fragment.controller.setImageResource(R.drawable.play);
                    fragment.showControls();
					if (i == 2)
					{
                        fragment.postRunnable(new PauseRunnable(this));
                        fragment.position = fragment.startPosition = 0L;
					}
				}
				else if (i == 3)
				{
                    // State 3 hides the progress view and player layout, makes the mask
                    // transparent and shows the pause image.
                    fragment.progress.setVisibility(View.GONE);
                    fragment.filterMask.setBackgroundResource(android.R.color.transparent);
                    fragment.playerLayout.setVisibility(View.GONE);
                    fragment.controller.setImageResource(R.drawable.pause);
				}
				else if (i == 4)
				{
                    // State 4 only shows the progress view and hides the player layout.
                    fragment.progress.setVisibility(View.VISIBLE);
                    fragment.playerLayout.setVisibility(View.GONE);
				}
				else if (i == 5)
				{
                    // State 5 disables the controller with the loading image, queues ResetRunnable
                    // (which also stops the reading service) and rewinds both positions.
                    fragment.filterMask.setBackgroundResource(R.color.black30);
                    fragment.playerLayout.setVisibility(View.GONE);
                    fragment.controller.setImageResource(R.drawable.loading);
                    fragment.controller.setEnabled(false);
                    fragment.showControls();

                    fragment.postRunnable(new ResetRunnable(this));
                    fragment.position = fragment.startPosition = 0L;
				}
				break;

			case 964:
				rb = (Bundle)message.obj;
				i = rb.getInt("color");
                f1 = rb.getFloat("width");
                // Sets only the pen, unlike type 3 of message 958, which sets the highlight too.
                fragment.postRunnable(new ColorWidthRunnable(this, i, f1));
				break;

            // 切屏
			case 962:
				rb = (Bundle)message.obj;
				i = rb.getInt("from");
				int k = rb.getInt("to");
                // SwitchScreenRunnable picks the target screen from to alone.
                fragment.postRunnable(new SwitchScreenRunnable(this, i, k));
				break;


			case 958:
				rb = (Bundle)message.obj;
				// Sub-commands are chosen by the type key; unknown types are ignored.
				i = rb.getInt("type");
				switch (i)
				{
				case 1:
						float xx = rb.getFloat("imgX"); // x坐标
						float yy = rb.getFloat("imgY");	// y坐标
						float imgW = rb.getFloat("imgW");
						float imgH = rb.getFloat("imgH");
                    // Handled the same way as message 960: the values are converted when the
                    // runnable runs.
                    fragment.postRunnable(new SetImageRunnable(this, xx, yy, imgW, imgH));

					break;

				case 5:
					Log.d("gen_clear", "clear");
                    fragment.postRunnable(new FlushRunnable(this));
					break;

				case 6: // 重画
                    fragment.postRunnable(new ReloadRunnable(this));
					break;

				case 0:

					f1 = rb.getFloat("x"); // x坐标
					f2 = rb.getFloat("y");	// y坐标
					i = rb.getInt("action");
					f1 = BitmapUtil.dip2px(fragment, f1) * fragment.scale;
					// Same flip and scaling as message 999, but routed to StrokeActionRunnable,
					// which builds highlight strokes on the current canvas.
					f2 = BitmapUtil.dip2px(fragment, fragment.fileHeight - f2) * fragment.scale;
					fragment.postRunnable(new StrokeActionRunnable(this, f1, f2, i));

					break;

				case 3:
					i = rb.getInt("color");
					f1 = rb.getFloat("strokeWidth");
                    fragment.postRunnable(new ColorRunnable(this, i, f1));
					break;

				case 4:
					int pre = rb.getInt("from");
					int next = rb.getInt("to");
					Log.d("page", "from " + pre + " to " + next);
                    // Only the target page is passed on; from is just logged.
                    fragment.postRunnable(new SetPageRunnable(this, next));

					break;
				}
				break;
			case 1001:
                fragment.postRunnable(new FlushLaterRunnable(this));
				break;

			case 1002:
                fragment.postRunnable(new ReloadLaterRunnable(this));
				break;

		case 920:
			// A Bundle whose arr cannot be read as a list stays at null here, and null or an empty
			// list queues nothing.
			ArrayList<ReadItem> arr = null;
			Bundle bundle2 = (Bundle) message.obj;
			try {
				arr = (ArrayList<ReadItem>) bundle2.getSerializable("arr");
			} catch (Exception e) {
			}
			if (arr != null && (arr.size() > 0))
				for (ReadItem readItem : arr) {
					f1 = readItem.point.getX();
					f2 = readItem.point.getY();
					// index 0 starts a stroke, a positive index continues it, -1 ends it
					int action = -1;
					if (readItem.index == 0) {
						action = 0;
					} else if (readItem.index > 0) {
						action = 2;
					} else if (readItem.index == -1) {
						action = 1;
					}
                    f1 = BitmapUtil.dip2px(fragment, f1) * fragment.scale;
                    f2 = BitmapUtil.dip2px(fragment, (fragment.fileHeight - f2)) * fragment.scale;
					// Only a pen-up point or the batch's last point redraws; indexes 0,1,2,3 queue
					// three MovePointRunnables and one DrawPointRunnable.
					if (action == 1 || readItem == arr.get(arr.size() - 1))
                        fragment.postRunnable(new DrawPointRunnable(this, f1, f2, action));
					else
						fragment.postRunnable(new MovePointRunnable(this, f1, f2, action));

				}

			break;

		}
	}
}

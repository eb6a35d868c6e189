/*
 * Each test writes a video and its subtitle files into the Movies folder of Robolectric's external
 * storage. It stores a MediaFile record naming the subtitle path, then opens MediaPlayerActivity
 * on the video. Time moves only through lines, which advances the looper clock, waits for the
 * progress thread and reads both subtitle lines as one string. openDialog fakes a return from the
 * media settings to open a subtitle dialog. saved reads back the record the player writes, so
 * settings changed by dialogs and touches can be checked. PopupPlayerTest also uses write, play,
 * lines and SAMI_ONE_CLASS.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.subtitle;

import static kr.co.valvalix.DirectPlayer.mediaplayer.PlayerTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.MediaPlayerActivity;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;

/**
 * The subtitle jobs, each on a video played with subtitle files the test writes: cues shown on
 * the subtitle view's two lines, the sync, setting and language dialogs, and touches on a line.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitleTest
{
	/**
	 * Two classes share the same cues: the style block names KRCC Korean and ENCC English. Each
	 * class has a text cue at 1000 ms, a blank cue at 3000 and a two-line cue at 5000, split by
	 * br.
	 */
	static final String SAMI_TWO_CLASSES = "<SAMI>\n<HEAD>\n<STYLE TYPE=\"text/css\">\n<!--\n"
			+ ".KRCC { Name:Korean; lang:ko-KR; }\n.ENCC { Name:English; lang:en-US; }\n-->\n</STYLE>\n</HEAD>\n<BODY>\n"
			+ "<SYNC Start=1000><P Class=KRCC>안녕하세요\n<SYNC Start=1000><P Class=ENCC>Hello\n"
			+ "<SYNC Start=3000><P Class=KRCC>&nbsp;\n<SYNC Start=3000><P Class=ENCC>&nbsp;\n"
			+ "<SYNC Start=5000><P Class=KRCC>\n마지막<br>줄\n<SYNC Start=5000><P Class=ENCC>\nLast<br>line\n"
			+ "</BODY>\n</SAMI>\n";

	/**
	 * The same Korean cues with no style block, so the file has the single class KRCC.
	 */
	public static final String SAMI_ONE_CLASS = "<SAMI>\n<BODY>\n<SYNC Start=1000><P Class=KRCC>안녕하세요\n"
			+ "<SYNC Start=3000><P Class=KRCC>&nbsp;\n<SYNC Start=5000><P Class=KRCC>\n마지막<br>줄\n</BODY>\n</SAMI>\n";

	/**
	 * Two SRT cues: 1000 to 2000 ms with two lines, and 3000 to 4500 ms with one.
	 */
	static final String SRT = "1\n00:00:01,000 --> 00:00:02,000\n안녕\n둘째 줄\n\n2\n00:00:03,000 --> 00:00:04,500\n끝\n";

	public static File write( String name, String text, String charset ) throws Exception
	{
		File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		// The text is encoded in the charset given, so the same subtitle is read both as UTF-8 and
		// as EUC-KR.
		out.write(text.getBytes(charset));
		out.close();
		return file;
	}

	/** Opens the player on a video whose record names subtitlePath, as the scan or chooser set it. */
	public static ActivityController<MediaPlayerActivity> play( String subtitlePath ) throws Exception
	{
		// The nanoTime name gives every call its own video file and its own record.
		File video = write(System.nanoTime() + ".mp4", "video", "UTF-8");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		MediaFile record = new MediaFile(video.getAbsolutePath());
		// A negative id from System.nanoTime is set before the record is written.
		record.setId(-System.nanoTime());
		// The path may hold several files joined with "<SUBTITLE_SPLIT>", or it may be empty.
		record.setSubtitlePath(subtitlePath);
		DatabaseManager.writeMediafile(RuntimeEnvironment.getApplication(), record);

		Intent intent = new Intent("com.withweb.player.ACTION_MEDIA");
		intent.putExtra("MEDIA_DATA_FILE_PATH", video.getAbsolutePath());
		ActivityController<MediaPlayerActivity> player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return player;
	}

	/** Plays on for ms, lets the progress thread tick, and reads both subtitle lines. */
	public static String lines( MediaPlayerActivity activity, long ms ) throws Exception
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup view = (ViewGroup) activity.findViewById(R.id.subtitleview);
		// The two lines are joined with "|". After non-breaking spaces become spaces and the whole
		// is trimmed, two empty lines read "|", and text on the second line alone reads "|text".
		return (((TextView) view.getChildAt(0)).getText() + "|" + ((TextView) view.getChildAt(1)).getText()).replace('\u00a0', ' ').trim();
	}

	/** Leaves for the media settings and comes back with the result that opens a subtitle dialog. */
	static void openDialog( ActivityController<MediaPlayerActivity> player, int dialog )
	{
		// The pause, then the result, then the resume follow the order of a return from another
		// activity.
		player.pause();
		// Request code 871 with a result code that picks the dialog: these tests use 824 for sync,
		// 825 for settings, 826 for language, and 0 to reload the subtitle after the chooser.
		shadowOf(player.get()).callOnActivityResult(871, dialog, null);
		player.resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click( MediaPlayerActivity activity, int id, int times )
	{
		for (int i = 0; i < times; i++)
			activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text( MediaPlayerActivity activity, int id )
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static TextView line( MediaPlayerActivity activity, int index )
	{
		return (TextView) ((ViewGroup) activity.findViewById(R.id.subtitleview)).getChildAt(index);
	}

	static MediaFile saved( MediaPlayerActivity activity ) throws Exception
	{
		// mediaFile is private to MediaPlayerActivity, so reflection reads it. The record is then
		// fetched from the database by path, so it shows only what the player has written there.
		java.lang.reflect.Field path = MediaPlayerActivity.class.getDeclaredField("mediaFile");
		path.setAccessible(true);
		return DatabaseManager.getMediafile(activity, ((MediaFile) path.get(activity)).getAboluteFilePath());
	}

	@Test
	public void samiAndSrtShowTheirCuesInBothCharsets() throws Exception
	{
		for (String charset : new String[] { "UTF-8", "EUC-KR" })
		{
			// Two classes in one SAMI file: the first shows at once, the language dialog adds the
			// second.
			ActivityController<MediaPlayerActivity> player = play(write("a.smi", SAMI_TWO_CLASSES, charset).getAbsolutePath());
			MediaPlayerActivity activity = player.get();
			// At 500 ms no cue has started.
			assertEquals("|", lines(activity, 500));
			assertEquals("안녕하세요|", lines(activity, 1000));
			// In the language dialog, choosing the second class adds English on the second line.
			openDialog(player, 826);
			activity.findViewById(R.id.buttonSubtitle1).performClick();
			assertEquals("안녕하세요|Hello", lines(activity, 0));
			// At 3500 ms both classes are in their blank cues.
			assertEquals("|", lines(activity, 2000));
			// At 5500 ms both lines show their last cue, with br read as a newline.
			assertEquals("마지막\n줄|Last\nline", lines(activity, 2000));
			player.destroy();

			// A one-class SAMI file and an SRT file joined as two subtitle paths: one line each.
			player = play(write("b.smi", SAMI_ONE_CLASS, charset).getAbsolutePath() + "<SUBTITLE_SPLIT>" + write("b.srt", SRT, charset).getAbsolutePath());
			activity = player.get();
			assertEquals("|", lines(activity, 500));
			// At 1500 ms both files have a cue showing, the SRT one with two lines.
			assertEquals("안녕하세요|안녕\n둘째 줄", lines(activity, 1000));
			// At 2500 ms the SRT cue has ended, at 2000 ms.
			assertEquals("안녕하세요|", lines(activity, 1000));
			// At 3500 ms the SAMI line is blank while the SRT cue from 3000 to 4500 ms shows.
			assertEquals("|끝", lines(activity, 1000));
			// At 5500 ms the SRT cue has ended and the last SAMI cue shows.
			assertEquals("마지막\n줄|", lines(activity, 2000));
			player.destroy();
		}
	}

	@Test
	public void samiParagraphsWithoutAClassAreShown() throws Exception
	{
		// The file has a P with no class, a P on its own line after SYNC, and text that contains
		// "=".
		String sami = "<SAMI>\n<BODY>\n<SYNC Start=1000><P Class=KRCC>안녕하세요\n<SYNC Start=3000><P>&nbsp;\n<SYNC Start=5000>\n<P>x=1\n</BODY>\n</SAMI>\n";
		MediaPlayerActivity activity = play(write("noclass.smi", sami, "UTF-8").getAbsolutePath()).get();
		assertEquals("안녕하세요|", lines(activity, 1500));
		assertEquals("|", lines(activity, 2000));
		assertEquals("x=1|", lines(activity, 2000));
	}

	@Test
	public void srtCuesStartingTogetherKeepTheirFileOrder() throws Exception
	{
		String srt = "1\n00:00:01,000 --> 00:00:02,000\nA\n\n2\n00:00:01,000 --> 00:00:04,000\nB\n";
		MediaPlayerActivity activity = play(write("same.srt", srt, "UTF-8").getAbsolutePath()).get();
		// At 3000 ms cue A, which ran from 1000 to 2000, is over, while B runs until 4000 and is
		// the only one shown.
		assertEquals("B|", lines(activity, 3000));
	}

	@Test
	public void secondClassChosenThenAOneClassFileShowsItsOneLine() throws Exception
	{
		ActivityController<MediaPlayerActivity> player = play(write("c.smi", SAMI_TWO_CLASSES, "UTF-8").getAbsolutePath());
		MediaPlayerActivity activity = player.get();
		openDialog(player, 826);
		// English, the second class, is chosen before the subtitle file changes.
		click(activity, R.id.buttonSubtitle1, 1);

		// The chooser comes back with a one-class file; the second class stays chosen.
		player.pause();
		MediaFile record = saved(activity);
		// The chooser's return is imitated by updating the stored path and then sending result
		// code 0.
		record.setSubtitlePath(write("d.smi", SAMI_ONE_CLASS, "UTF-8").getAbsolutePath());
		DatabaseManager.updateMediafile(activity, record);
		shadowOf(activity).callOnActivityResult(871, 0, null);
		player.resume();
		// At 1500 ms the one-class file's Korean line shows on the first line, with nothing on the
		// second.
		assertEquals("안녕하세요|", lines(activity, 1500));
	}

	@Test
	public void syncDialogMovesSubtitlesBy100msAndIsSaved() throws Exception
	{
		ActivityController<MediaPlayerActivity> player = play(write("sync.smi", SAMI_ONE_CLASS, "EUC-KR").getAbsolutePath());
		MediaPlayerActivity activity = player.get();
		// At 750 ms nothing shows yet, since the first cue starts at 1000.
		assertEquals("|", lines(activity, 750));
		openDialog(player, 824);
		// Shown again while showing: only the dialog moves, the player's views stay.
		openDialog(player, 824);
		assertNotNull(activity.findViewById(R.id.player_controller_view));
		// At +0.3 s, the position near 750 ms plus 300 is 1050, past the 1000 ms cue. The cue
		// therefore shows without the clock moving, so a positive sync shows cues earlier.
		click(activity, R.id.syncTimeIncreaseButton, 3);
		assertEquals("+0.3s", text(activity, R.id.timeText));
		assertEquals("안녕하세요|", lines(activity, 0));
		// Four steps down from +0.3 give -0.1. Then 750 - 100 = 650, before the cue, so the lines
		// clear.
		click(activity, R.id.syncTimeDecreaseButton, 4);
		assertEquals("-0.1s", text(activity, R.id.timeText));
		assertEquals("|", lines(activity, 0));
		// After the pause, the record holds the sync as -100 ms.
		player.pause();
		assertEquals(-100, saved(activity).getSubtitleSync());
	}

	@Test
	public void settingDialogStylesTheChosenLineAndIsSaved() throws Exception
	{
		ActivityController<MediaPlayerActivity> player = play(write("style.smi", SAMI_ONE_CLASS, "UTF-8").getAbsolutePath());
		MediaPlayerActivity activity = player.get();
		assertEquals("안녕하세요|", lines(activity, 1500));
		openDialog(player, 825);
		click(activity, R.id.buttonSubtitleSettingSecond, 1);
		click(activity, R.id.buttonSubtitleSettingFirst, 1);
		// One Size0Up press turns bold on, eleven Size1Up presses end at 30 pt, and one Size2Down
		// press gives Yellow.
		click(activity, R.id.buttonSubtitleSize0Up, 1);
		click(activity, R.id.buttonSubtitleSize1Up, 11);
		click(activity, R.id.buttonSubtitleSize2Down, 1);
		// The saved position is read before the two Size3Up presses.
		int position = saved(activity).getSubtitlePosition(0);
		click(activity, R.id.buttonSubtitleSize3Up, 2);
		assertEquals("ON", text(activity, R.id.textSubtitleValue0));
		assertEquals("30 pt", text(activity, R.id.textSubtitleValue1));
		assertEquals("Yellow", text(activity, R.id.textSubtitleValue2));
		// The two presses take 10 off the position, and the label shows the new value divided by
		// 5. Example: 100 is saved as 90 and labelled "18".
		assertEquals((position - 10) / 5 + "", text(activity, R.id.textSubtitleValue3));
		TextView sample = (TextView) activity.findViewById(R.id.textSubtitleSample1);
		assertEquals(30f, sample.getTextSize(), 0f);
		assertEquals(android.graphics.Color.YELLOW, sample.getCurrentTextColor());
		assertEquals(android.graphics.Typeface.BOLD, line(activity, 0).getTypeface().getStyle());
		assertEquals(30f, line(activity, 0).getTextSize(), 0f);
		assertEquals(android.graphics.Color.YELLOW, line(activity, 0).getCurrentTextColor());
		MediaFile record = saved(activity);
		// Values are stored per line and joined with "|", first line then second. The second line
		// keeps bold 0, 20 pt and colour 0.
		assertEquals("1|0", record.getSubtitleBold());
		assertEquals("30|20", record.getSubtitleSize());
		assertEquals(android.graphics.Color.YELLOW + "|0", record.getSubtitleColor());
		assertEquals(position - 10, record.getSubtitlePosition(0));
	}

	@Test
	public void languageDialogLabelsTheClassesAndKeepsTwoSelected() throws Exception
	{
		String japanese = "<SAMI>\n<BODY>\n<SYNC Start=1000><P Class=jpcc>こんにちは\n</BODY>\n</SAMI>\n";
		// Two files: the two-class SAMI and a file whose single class is jpcc.
		ActivityController<MediaPlayerActivity> player = play(write("two.smi", SAMI_TWO_CLASSES, "UTF-8").getAbsolutePath()
				+ "<SUBTITLE_SPLIT>" + write("jp.smi", japanese, "UTF-8").getAbsolutePath());
		MediaPlayerActivity activity = player.get();
		assertEquals("안녕하세요|こんにちは", lines(activity, 1500));
		openDialog(player, 826);
		// The buttons carry the class labels: Korean and English from the style block's names, and
		// Japanese for jpcc.
		assertEquals("Korean", text(activity, R.id.buttonSubtitle0));
		assertEquals("English", text(activity, R.id.buttonSubtitle1));
		assertEquals("Japanese", text(activity, R.id.buttonSubtitle2));
		// With three classes, the fourth button is gone.
		assertEquals(android.view.View.GONE, activity.findViewById(R.id.buttonSubtitle3).getVisibility());
		// A tag of true marks a chosen class. At the start, the first class of each file is
		// chosen.
		assertEquals(true, activity.findViewById(R.id.buttonSubtitle0).getTag());
		assertEquals(true, activity.findViewById(R.id.buttonSubtitle2).getTag());

		// A third choice drops the oldest.
		click(activity, R.id.buttonSubtitle1, 1);
		assertEquals(false, activity.findViewById(R.id.buttonSubtitle0).getTag());
		assertEquals(true, activity.findViewById(R.id.buttonSubtitle1).getTag());
		assertEquals(true, activity.findViewById(R.id.buttonSubtitle2).getTag());
		// The remaining choices show in order: Japanese on the first line, then English.
		assertEquals("こんにちは|Hello", lines(activity, 0));

		// Choosing a chosen one clears it.
		click(activity, R.id.buttonSubtitle2, 1);
		assertEquals(false, activity.findViewById(R.id.buttonSubtitle2).getTag());
		// With Japanese cleared, English moves up to the first line.
		assertEquals("Hello|", lines(activity, 0));
	}

	@Test
	public void touchesOnASubtitleLineRecolourMoveAndResizeIt() throws Exception
	{
		ActivityController<MediaPlayerActivity> player = play(write("touch.smi", SAMI_ONE_CLASS, "UTF-8").getAbsolutePath());
		MediaPlayerActivity activity = player.get();
		assertEquals("안녕하세요|", lines(activity, 1500));
		TextView line = line(activity, 0);

		// Two taps: Default, then White, then Red.
		for (int i = 0; i < 2; i++)
		{
			touch(line, 0, android.view.MotionEvent.ACTION_DOWN, 10, 100);
			touch(line, 0, android.view.MotionEvent.ACTION_UP, 10, 100);
		}
		assertEquals(android.graphics.Color.RED, line.getCurrentTextColor());

		// A drag of 50 px down moves the line 50 px down; upside down the display is still portrait.
		shadowOf(org.robolectric.shadows.ShadowDisplay.getDefaultDisplay()).setRotation(android.view.Surface.ROTATION_180);
		int top = ((ViewGroup.MarginLayoutParams) line.getLayoutParams()).topMargin;
		touch(line, 0, android.view.MotionEvent.ACTION_DOWN, 10, 100);
		touch(line, 0, android.view.MotionEvent.ACTION_MOVE, 10, 150);
		assertEquals(top + 50, ((ViewGroup.MarginLayoutParams) line.getLayoutParams()).topMargin);

		// Fingers spreading from 100 px to 200 px apart make the text one point larger.
		touch(line, 0, android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 100, 10, 200);
		// The finger gap grows from 100 px to 200 px, and the text goes from 20 to 21.
		touch(line, 0, android.view.MotionEvent.ACTION_MOVE, 10, 100, 10, 300);
		assertEquals(21f, line.getTextSize(), 0f);

		MediaFile record = saved(activity);
		assertEquals(android.graphics.Color.RED, record.getSubtitleColor(0));
		assertEquals(top + 50, record.getSubtitlePosition(0));
		assertEquals(21, record.getSubtitleSize(0));
	}

	@Test
	public void playerGuideDontShowAgainClearsItsSetting() throws Exception
	{
		// An empty subtitle path opens the player with no subtitle file.
		MediaPlayerActivity activity = play("").get();
		click(activity, R.id.player_guide_no_check_view, 1);
		// After the click, the guide image is no longer found in the view hierarchy.
		assertEquals(null, activity.findViewById(R.id.player_guide_image));
		assertEquals(false, new kr.co.valvalix.DirectPlayer.preference.PreferenceUtils(activity).getPreference("PREFERENCE_MEDIA_PLAYER_GUIDE"));
	}
}

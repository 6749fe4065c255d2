package org.alrelor.forestheroes;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.alrelor.forestheroes.activity.MainActivity;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;

import org.alrelor.forestheroes.actor.Candy;
import org.alrelor.forestheroes.game.MainGame;
import org.alrelor.forestheroes.screen.LoadingScreen;
import org.alrelor.forestheroes.screen.MenuScreen;
import org.alrelor.forestheroes.screen.PlayScreen;
import org.alrelor.forestheroes.screen.ScreenManager;
import org.alrelor.forestheroes.util.CandyUtils;
import org.alrelor.forestheroes.util.Setting;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the GL thread and the GPU, which Robolectric does not have: it starts MainActivity,
 * hands libGDX a GL that draws nothing and plays the GL thread frame by frame. Touches and keys go
 * to libGDX's view as Android events, so they pass through libGDX's own input code.
 */
public class GameHost {
	public static final float FRAME = 1 / 30f;

	public final MainActivity activity;
	public final MainGame game;
	private final AndroidGraphics graphics;
	private final View view;
	private final javax.microedition.khronos.opengles.GL10 gl10;
	private long eventTime;

	/** Starts the game as a new process would: fresh static state, then MainActivity. */
	public static GameHost start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(pkg).signatures = new Signature[] { new Signature("cafebabe") };
		Setting.musicEnabled = true;
		Setting.soundEnabled = true;
		CandyUtils.isTouch = true;
		CandyUtils.isClear = true;
		return new GameHost(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	private GameHost(MainActivity activity) {
		this.activity = activity;
		graphics = (AndroidGraphics) activity.getGraphics();
		view = (View) get(graphics, "view");
		GL20 gl = fakeGl(GL20.class);
		gl10 = fakeGl(javax.microedition.khronos.opengles.GL10.class);
		set(graphics, "gl20", gl);
		set(graphics, "gl", gl);
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		Gdx.gl10 = fakeGl(GL10.class);
		set(Timer.class, null, "thread", null);
		set(Timer.class, null, "instance", null);
		((Array<?>) get(Timer.class, null, "instances")).clear();
		graphics.onSurfaceChanged(gl10, 800, 1280);
		game = (MainGame) (ApplicationListener) get(AndroidApplication.class, activity, "listener");
	}

	/** A GL that draws nothing; shaders "compile" and "link". */
	static <T> T fakeGl(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			String n = m.getName();
			if (n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) {
				int pname = (Integer) a[1];
				((IntBuffer) a[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}
			Class<?> r = m.getReturnType();
			if (r == int.class) return n.startsWith("glCreate") ? 1 : 0;
			if (r == boolean.class) return n.equals("equals") && a[0] == p;
			if (r == float.class) return 0f;
			return r == String.class ? "" : null;
		}));
	}

	/** One frame of FRAME seconds of game time, then the main looper's posts. */
	public void frame() {
		graphics.onDrawFrame(gl10);
		// The next frame's delta is FRAME plus the time this one took, whichever clock libGDX reads.
		set(graphics, "lastFrameTime", (Long) get(graphics, "lastFrameTime") - (long) (FRAME * 1e9));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void play(float seconds) {
		for (float t = 0; t < seconds; t += FRAME) {
			frame();
		}
	}

	/** Frames until the condition holds; while loading, real time passes too, for libGDX's Timer. */
	public boolean until(BooleanSupplier condition, float seconds) {
		for (float t = 0; t < seconds; t += FRAME) {
			if (condition.getAsBoolean()) return true;
			frame();
			if (screen() instanceof LoadingScreen) sleep(5);
		}
		return condition.getAsBoolean();
	}

	/** From the menu straight to a level (as the level select does), once the board has settled. */
	public PlayScreen startLevel(int level) {
		until(() -> screen() instanceof MenuScreen, 10);
		ScreenManager.toPlayScreen(game, level);
		until(GameHost::boardStill, 10);
		return (PlayScreen) screen();
	}

	public static Candy[][] board() {
		return (Candy[][]) get(PlayScreen.class, null, "candys");
	}

	/** Every cell filled, nothing falling or flying in, no one-colour clear under way. */
	public static boolean boardStill() {
		Candy[][] board = board();
		return CandyUtils.checkIsAllNotNull(board) && CandyUtils.checkAllStart(board)
				&& CandyUtils.checkMoveSuccess(board) && CandyUtils.isClear;
	}

	/** Gives the board these types, no effects: types[i][j] for column i, row j. */
	public static void paint(int[][] types) {
		Candy[][] board = board();
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				board[i][j].setmType(types[i][j]);
				board[i][j].setTexiao(-1);
			}
		}
	}

	/** The stage centre of cell (i, j). */
	public static Vector2 cell(int i, int j) {
		return new Vector2(i * 100 + 108, j * 100 + board()[0][0].getBgY() + 50);
	}

	public Screen screen() {
		return game.getScreen();
	}

	public void touch(int action, float stageX, float stageY) {
		MotionEvent event = MotionEvent.obtain(eventTime, eventTime, action, stageX, 1280 - stageY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		eventTime += 50;
		frame();
	}

	public void tap(Vector2 at) {
		touch(MotionEvent.ACTION_DOWN, at.x, at.y);
		touch(MotionEvent.ACTION_UP, at.x, at.y);
	}

	/** Taps the centre of the actor that shows this region on the stage. */
	public void tap(Stage stage, TextureRegion region) {
		tap(centreOf(stage, region));
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void key(int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	/** The stage centre of the visible actor showing region, or null when none shows it. */
	public static Vector2 centreOf(Stage stage, TextureRegion region) {
		Actor actor = find(stage.getRoot(), region);
		// The root's own place counts too: the panels slide in by moving it.
		return actor == null ? null : stage.getRoot().localToParentCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
	}

	public static Actor find(Group group, TextureRegion region) {
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) continue;
			Drawable drawable = actor instanceof Image ? ((Image) actor).getDrawable()
					: actor instanceof Button ? ((Button) actor).getStyle().up : null;
			if (drawable instanceof TextureRegionDrawable && ((TextureRegionDrawable) drawable).getRegion() == region) {
				return actor;
			}
			if (actor instanceof Group) {
				Actor found = find((Group) actor, region);
				if (found != null) return found;
			}
		}
		return null;
	}

	public static Object get(Object owner, String name) {
		return get(owner.getClass(), owner, name);
	}

	public static Object get(Class<?> type, Object owner, String name) {
		try {
			return field(type, name).get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void set(Object owner, String name, Object value) {
		set(owner.getClass(), owner, name, value);
	}

	public static void set(Class<?> type, Object owner, String name, Object value) {
		try {
			field(type, name).set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}

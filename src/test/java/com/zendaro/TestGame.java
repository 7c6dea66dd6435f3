package com.zendaro;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.zendaro.game.MainGame;

import java.nio.IntBuffer;

/**
 * One MainGame per test JVM on the headless backend, with a GL mock, an 800 x 480 screen and a
 * pointer that the tests move. The application renders no frames of its own: after create() the
 * test thread drives the game (frames(), runPosted(), press/drag/release), so every step is
 * deterministic.
 */
public final class TestGame {
    public static final float FRAME = 1 / 60f;
    public static MainGame game;
    /** The screen that create() showed. */
    public static Screen startScreen;
    static HeadlessApplication app;
    static int pointerX, pointerY;

    public static synchronized MainGame start() {
        if (game != null) {
            return game;
        }
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> { i.<IntBuffer>getArgument(2).put(0, 1); return null; })
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(i -> { i.<IntBuffer>getArgument(2).put(0, 1); return null; })
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        Gdx.gl = Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(800);
        when(graphics.getHeight()).thenReturn(480);
        when(graphics.getBackBufferWidth()).thenReturn(800);
        when(graphics.getBackBufferHeight()).thenReturn(480);
        when(graphics.getDeltaTime()).thenReturn(FRAME);
        Input input = mock(Input.class);
        when(input.getX(anyInt())).thenAnswer(i -> pointerX);
        when(input.getY(anyInt())).thenAnswer(i -> pointerY);
        when(input.getX()).thenAnswer(i -> pointerX);
        when(input.getY()).thenAnswer(i -> pointerY);

        MainGame created = new MainGame() {
            @Override
            public void create() {
                Gdx.graphics = graphics;
                Gdx.input = input;
                super.create();
                startScreen = getScreen();
            }
        };
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate runs create() and ends the application's loop: the tests render.
        config.updatesPerSecond = -1;
        app = new HeadlessApplication(created, config) {
            {
                try {
                    mainLoopThread.join();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        if (startScreen == null) {
            throw new IllegalStateException("MainGame.create() failed");
        }
        game = created;
        return game;
    }

    /** Renders n frames of FRAME seconds each, running what was posted before each one. */
    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            app.executeRunnables();
            game.render();
        }
    }

    /** Renders frames until the given number of game seconds have passed. */
    public static void seconds(float seconds) {
        frames(Math.round(seconds / FRAME));
    }

    public static void runPosted() {
        app.executeRunnables();
    }

    /** Removes every input processor, so the next screen shown registers its own alone. */
    public static void showMenu() {
        game.inputMultiplexer.clear();
        game.showMenuScreen();
    }

    private static void pointAt(float worldX, float worldY) {
        pointerX = Math.round(worldX);
        pointerY = 480 - Math.round(worldY);
    }

    public static void press(float worldX, float worldY) {
        pointAt(worldX, worldY);
        game.inputMultiplexer.touchDown(pointerX, pointerY, 0, Input.Buttons.LEFT);
    }

    public static void drag(float worldX, float worldY) {
        pointAt(worldX, worldY);
        game.inputMultiplexer.touchDragged(pointerX, pointerY, 0);
    }

    public static void release(float worldX, float worldY) {
        pointAt(worldX, worldY);
        game.inputMultiplexer.touchUp(pointerX, pointerY, 0, Input.Buttons.LEFT);
    }

    /** A tap: press and release at one place. */
    public static void tap(float worldX, float worldY) {
        press(worldX, worldY);
        release(worldX, worldY);
    }

    /** Press at one place, drag to another and release there. */
    public static void dragTo(float fromX, float fromY, float toX, float toY) {
        press(fromX, fromY);
        drag(toX, toY);
        release(toX, toY);
    }
}

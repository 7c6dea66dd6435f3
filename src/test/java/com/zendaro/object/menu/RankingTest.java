/*
 * Drives the menu's rank button against a RankServer started on a free port for each test. A
 * player's identity comes from the signin.* system properties and their points come from the point
 * preference. Each test taps the button, expects it to turn untouchable, and waits frame by frame
 * until the rank table opens or the button is usable again. The test then reads each row by
 * recording what the row's draw call passes to the font. restore puts back the properties, the
 * rank URL, the points and the login flag, so no test leaves state behind for the next.
 */
package com.zendaro.object.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.sun.net.httpserver.HttpServer;
import com.zendaro.TestGame;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.game.MainGame;
import com.zendaro.object.ws.PlayerActor;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rankserver.RankServer;

class RankingTest {
    static final String[] PROPS = {"signin.id", "signin.first_name", "signin.last_name", "signin.email"};
    final String[] savedProps = new String[PROPS.length];
    /**
     * Read as each test instance is created, before any test body changes the URL.
     */
    final String savedUrl = GameConstants.rankUrl;
    MainGame game;
    RankButton button;
    HttpServer server;
    String base;
    int savedPoint;

    @BeforeEach
    void showMenu() throws Exception {
        game = TestGame.start();
        for (int i = 0; i < PROPS.length; i++) {
            savedProps[i] = System.getProperty(PROPS[i]);
        }
        savedPoint = game.preferences.getInteger("point");
        TestGame.showMenu();
        // Keeps the last RankButton among the menu actors. If none is found, button stays null and
        // later calls throw.
        for (Actor actor : game.menuScreen.uiStage.getActors()) {
            if (actor instanceof RankButton) {
                button = (RankButton) actor;
            }
        }
        // A new server with an empty player map for each test, so each test sees only its own
        // posts.
        server = RankServer.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterEach
    void restore() {
        // Closes the table if it is still open, so the next test starts from the plain menu.
        if (game.menuScreen.showingRanks) {
            tapBack();
        }
        // Makes the button usable again in case a test ended while it was disabled.
        button.setTouchable(Touchable.enabled);
        server.stop(0);
        GameConstants.rankUrl = savedUrl;
        for (int i = 0; i < PROPS.length; i++) {
            if (savedProps[i] == null) {
                System.clearProperty(PROPS[i]);
            } else {
                System.setProperty(PROPS[i], savedProps[i]);
            }
        }
        // Writes back the saved points and flushes, so the value persists for later tests.
        game.preferences.putInteger("point", savedPoint).flush();
        game.loggedIn = false;
    }

    @Test
    void onlineTheTableListsEveryPlayerRankOneFirstAndBackClosesIt() throws Exception {
        GameConstants.rankUrl = base + "/api/point";
        game.loggedIn = true;

        // a second player, with more points, posts through the game first
        signIn("2", "Ayşe", "Çelik", 900);
        tapRank();
        // Checked straight after the tap, before any frame has run.
        assertFalse(button.isTouchable(), "untouchable while waiting");
        await(() -> game.menuScreen.showingRanks);
        // Only the player posted in this test is ranked, so far alone.
        assertEquals(List.of("1. | Ayşe Çelik | 900"), rows());
        tapBack();

        // then the local user
        signIn("1", "Ali", "Kaya", 300);
        tapRank();
        assertFalse(button.isTouchable(), "untouchable while waiting");
        await(() -> game.menuScreen.showingRanks);
        // Ranked by points, 900 above 300. The tie rule does not come into play.
        assertEquals(List.of("1. | Ayşe Çelik | 900", "2. | Ali Kaya | 300"), rows());

        tapBack();
        assertFalse(game.menuScreen.showingRanks);
        assertTrue(button.isTouchable());
        assertTrue(game.inputMultiplexer.getProcessors().contains(game.menuScreen.uiStage, true));
        assertFalse(game.inputMultiplexer.getProcessors().contains(game.menuScreen.stage, true));
    }

    @Test
    void aPlayerWhoGivesNoEmailIsRankedAllTheSame() throws Exception {
        GameConstants.rankUrl = base + "/api/point";
        game.loggedIn = true;
        signIn("3", "Ali", "Kaya", 300);
        // An empty email is set after signing in. The shown sign-in code then leaves the email out
        // of the profile.
        System.setProperty("signin.email", "");

        tapRank();
        await(() -> game.menuScreen.showingRanks);
        assertEquals(List.of("1. | Ali Kaya | 300"), rows());
    }

    @Test
    void offlineTheTitleSaysSoFadesAndNothingIsSent() throws Exception {
        GameConstants.rankUrl = base + "/api/point";
        game.loggedIn = false;
        game.preferences.putInteger("point", 300).flush();

        tapRank();
        // The title shows the offline message at full opacity right after the tap.
        assertEquals("İnternet bağlantınızı kontol ediniz.", game.menuScreen.titleLabel.getText().toString());
        assertEquals(1f, game.menuScreen.titleLabel.getColor().a);
        TestGame.seconds(1f);
        assertTrue(game.menuScreen.titleLabel.getColor().a < 1f, "the title fades");
        assertFalse(game.menuScreen.showingRanks);
        assertTrue(button.isTouchable());

        // the server holds no player from the game: a direct post is ranked alone
        String answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(base + "/api/point"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"fbProfileID\":\"9\",\"point\":1}")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // Splitting with limit -1 keeps trailing pieces, so the piece count minus one counts
        // "rank" keys. For example, one row splits into two pieces, which gives 1.
        assertEquals(1, answer.split("\"rank\"", -1).length - 1, answer);
    }

    @Test
    void aNon200AnswerOpensNoTableAndReEnablesTheButton() throws Exception {
        // The server serves only /api/point, so this path gets a 404 instead of a table.
        GameConstants.rankUrl = base + "/api/none";
        game.loggedIn = true;
        game.preferences.putInteger("point", 300).flush();

        tapRank();
        assertFalse(button.isTouchable(), "untouchable while waiting");
        await(button::isTouchable);
        // Extra frames show that no table opens after the button comes back.
        TestGame.frames(5);
        assertFalse(game.menuScreen.showingRanks);
        assertTrue(game.inputMultiplexer.getProcessors().contains(game.menuScreen.uiStage, true));
    }

    void signIn(String id, String first, String last, int points) {
        System.setProperty("signin.id", id);
        System.setProperty("signin.first_name", first);
        System.setProperty("signin.last_name", last);
        game.preferences.putInteger("point", points).flush();
    }

    void tapRank() {
        TestGame.tap(button.getX() + 34, button.getY() + 35);
    }

    static void tapBack() {
        // Taps the fixed point (64, 65), the same 34 by 35 offset that tapRank adds, measured from
        // (30, 30).
        TestGame.tap(30 + 34, 30 + 35);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is five seconds, in nanoseconds.
        long deadline = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue(System.nanoTime() < deadline, "timed out");
            // Each round runs one frame so the game can act on any answer that has arrived, then
            // sleeps 20 ms before checking again.
            TestGame.frames(1);
            Thread.sleep(20);
        }
    }

    /** Each row's rank, name and points as its draw() hands them to the font. */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        BitmapFont real = Assets.font;
        // The real font is swapped out while rows draw. The finally block restores it even if a
        // cast or draw throws.
        try {
            for (Actor actor : ((Table) game.menuScreen.scrollPane.getActor()).getChildren()) {
                List<String> texts = new ArrayList<>();
                // A new mock for each row, so its texts list holds only that row's calls.
                BitmapFont font = mock(BitmapFont.class);
                // Records argument 1, the text drawn, and answers null for the draw call's result.
                doAnswer(i -> texts.add(i.getArgument(1).toString()) ? null : null).when(font)
                        .draw(any(Batch.class), any(CharSequence.class), anyFloat(), anyFloat(), anyFloat(), anyInt(), anyBoolean());
                Assets.font = font;
                ((PlayerActor) actor).draw(mock(Batch.class), 1f);
                rows.add(String.join(" | ", texts));
            }
        } finally {
            Assets.font = real;
        }
        return rows;
    }
}

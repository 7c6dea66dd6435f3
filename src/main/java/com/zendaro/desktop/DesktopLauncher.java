/*
 * Starts the desktop window at the game's world size after probing the ranking server, so MainGame
 * knows whether it is online before create runs.
 */
package com.zendaro.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.zendaro.assets.GameConstants;
import com.zendaro.game.MainGame;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public final class DesktopLauncher {
	public static void main(String[] args) throws Exception {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Tile Table");
		config.setWindowedMode(GameConstants.screenWidth, GameConstants.screenHeight);
		MainGame game = new MainGame();
		// Online when the ranking server answers a connection.
		URL server = new URL(GameConstants.rankUrl);
		try (Socket socket = new Socket()) {
			// Port -1 means the URL named none, so the scheme's default is used, e.g. 443 for
			// https; the probe gives up after 2000 ms.
			socket.connect(new InetSocketAddress(server.getHost(), server.getPort() < 0 ? server.getDefaultPort() : server.getPort()), 2000);
			game.loggedIn = true;
		} catch (Exception e) {
			game.loggedIn = false;
		}
		new Lwjgl3Application(game, config);
	}
}

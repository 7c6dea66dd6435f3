/*
 * Result overlay for a finished hand. While active it stays on top with its OptionButton, dims the
 * screen and draws an empty panel. It then draws a centred line built from winner, a banner, and
 * the tiles held in tiles in two rows of 13. WinOptionListener swaps the button among the three
 * regions loaded here.
 */
package com.zendaro.object.panel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.object.board.Slot;
import com.zendaro.screen.ChooseScreen;

public final class WinPanel extends Actor {
	public ChooseScreen screen;
	private ShapeRenderer shapeRenderer;
	private Rectangle bounds;
	public OptionButton optionButton;
	private Texture background;
	private TextureRegion panelRegion;
	private TextureRegion emptyRegion;
	TextureRegion newSelectedRegion;
	TextureRegion mainSelectedRegion;
	TextureRegion clearRegion;
	/**
	 * Starts true, unlike the other panels, so it draws as soon as it is on the stage; tiles and
	 * winner must be set by then.
	 */
	public boolean active = true;
	private Integer rows = 2;
	private Vector2[] positions;
	/**
	 * Indexed into positions in draw, so it may hold at most 26 slots; a slot whose tile is null
	 * leaves its position blank.
	 */
	public Slot[] tiles;
	public String winner;
	
	public WinPanel(ChooseScreen screen) {
		this.screen = screen;
		shapeRenderer = new ShapeRenderer();
		newSelectedRegion = Assets.menuAtlas.findRegion("winbuttonnewselected");
		mainSelectedRegion = Assets.menuAtlas.findRegion("winbuttonmainselected");
		clearRegion = Assets.menuAtlas.findRegion("winbuttonclear");
		optionButton = new OptionButton( this );
		panelRegion = Assets.bannerRegion;
		emptyRegion = Assets.menuAtlas.findRegion("emptypanel");
		background = Assets.blackTexture;
		bounds = new Rectangle();
		// Integer halves 281 and 170 centre the 563×340 panel.
		setBounds(GameConstants.screenWidth / 2 - 563 / 2, GameConstants.screenHeight / 2 - 340 / 2, 563, 340);

		initPositions();
	}

	public void dispose() {
		shapeRenderer.dispose();
	}
	private void initPositions() {
		// Two rows of 13 tile positions
		positions = new Vector2[ 26 ];
		for( int i = 0; i < 26; i++ ){
			// With rows = 2 the top row sits at y = 267 and the bottom at y = 208. x steps by 31,
			// the drawn tile width, from 195 to 567.
			if( i < 13 ) positions[ i ] = new Vector2( 31 * i + 195,50*rows +167);
			else
				positions[ i ] = new Vector2( 31 * (i-13) + 195,50*(rows-1) +158);
		}
	}
	@Override
	public void act(float delta) {
		if (active) {
			toFront();
			optionButton.toFront();
			super.act(delta);

		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (active) {
			Color color = batch.getColor();
			batch.setColor(color.r, color.g, color.b, 0.6f);
			batch.draw(background, 0, 0, GameConstants.screenWidth, GameConstants.screenHeight);
			color = batch.getColor();
			batch.setColor(color.r, color.g, color.b, 1.0f);
			batch.draw(emptyRegion , getX(), getY(), getWidth(), getHeight());
			// setScale changes the shared font data, so titleFont stays at 0.8 for any later draw
			// elsewhere.
			Assets.titleFont.getData().setScale( 0.8f );
			// A zero target width with Align.center centres the formatted winner line on the
			// screen's x midpoint, 130 px above the vertical centre.
			Assets.titleFont.draw(batch, String.format("%1$s bu eli kazandı",winner), GameConstants.screenWidth/2, GameConstants.screenHeight/2+130, 0, Align.center, false);						
			//Display the panel
			batch.draw(panelRegion , GameConstants.screenWidth / 2 - 225, GameConstants.screenHeight / 2 - 40, 500,120);
			// Display all tiles face up.
			initPositions();
			for( int i = 0; i < tiles.length; i++ ){
				Slot tile = tiles[i];
				Vector2 position = positions[ i ];
				if( tile.tile != null ){
					// Drawing changes tile state: any face-down tile is passed to toggleFaceDown
					// before being drawn.
					if( tile.tile.faceDown ) tile.tile.toggleFaceDown();
					// Each tile is drawn 31×50 using the panel's origin, scale and rotation rather
					// than its own.
					batch.draw(tile.tile.image,position.x,position.y, getOriginX(), getOriginY(), 31 , 50 , getScaleX() , getScaleY() , getRotation());
				}
				
			}
		}
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		bounds.x = x;
		bounds.y = y;
		bounds.width = width;
		bounds.height = height;
		setOrigin(width / 2, height / 2);
		super.setBounds(x, y, width, height);
	}
}

/*
 * Loads the game's shared textures, atlas regions, fonts and audio into static fields that the
 * screens read directly. Each field stays null until load runs, so load must be called before any
 * screen draws or plays. Regions come from one atlas, fonts from one TTF generator used at four
 * sizes and then disposed, and sounds and music from the audio backend.
 */
package com.zendaro.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * Every texture, font and sound of the game, loaded once by load() when the game starts.
 */
public final class Assets {
    /**
     * The regions below point into this atlas's textures, so it has to stay loaded as long as any
     * of them is drawn.
     */
    public static TextureAtlas menuAtlas;
    public static Texture backTexture, logoTexture, blackTexture;
    public static TextureRegion bannerRegion, buttonRegion, jokerRegion, selectedTileRegion, tileBackRegion,
            faceDownRegion;
    // Tile faces of each colour, indexed by rank - 1.
    public static TextureRegion[] redTileFrames, blueTileFrames, blackTileFrames, yellowTileFrames;
    public static BitmapFont font, skranjiFont, smallFont, titleFont;
    public static Sound buttonSound, tileSound, winSound;
    public static Music mainMusic;

    public static void load() {
        menuAtlas = new TextureAtlas(Gdx.files.internal("menu.atlas"));
        backTexture = new Texture(Gdx.files.internal("back.png"));
        logoTexture = new Texture(Gdx.files.internal("logo.png"));
        blackTexture = new Texture(Gdx.files.internal("black.png"));

        // findRegion gives null for a name the atlas lacks, so a missing region only shows up when
        // it is drawn.
        bannerRegion = menuAtlas.findRegion("banner");
        buttonRegion = menuAtlas.findRegion("button");
        jokerRegion = menuAtlas.findRegion("joker");
        selectedTileRegion = menuAtlas.findRegion("selected");
        tileBackRegion = menuAtlas.findRegion("back");
        faceDownRegion = menuAtlas.findRegion("facedown");
        // findRegions returns every region with this name, ordered by atlas index, copied here
        // into a plain array.
        redTileFrames = menuAtlas.findRegions("red").toArray(TextureRegion.class);
        blueTileFrames = menuAtlas.findRegions("blue").toArray(TextureRegion.class);
        blackTileFrames = menuAtlas.findRegions("black").toArray(TextureRegion.class);
        yellowTileFrames = menuAtlas.findRegions("yellow").toArray(TextureRegion.class);

        // The built-in font lacks Turkish letters, so every font is made from a TTF with them added.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("skranji.ttf"));
        font = makeFont(generator, 20);
        skranjiFont = makeFont(generator, 24);
        smallFont = makeFont(generator, 18);
        titleFont = makeFont(generator, 32);
        // Disposed only after all four fonts are generated; the fonts keep their own glyph
        // textures, so makeFont cannot be called after this.
        generator.dispose();

        buttonSound = Gdx.audio.newSound(Gdx.files.internal("button.wav"));
        tileSound = Gdx.audio.newSound(Gdx.files.internal("tile.wav"));
        winSound = Gdx.audio.newSound(Gdx.files.internal("win.wav"));
        mainMusic = Gdx.audio.newMusic(Gdx.files.internal("music.wav"));
        mainMusic.setLooping(true);
    }

    private static BitmapFont makeFont(FreeTypeFontGenerator generator, int size) {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS + "ıİğĞşŞçÇöÖüÜ";
        return generator.generateFont(parameter);
    }
}

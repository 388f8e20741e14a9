/*
 * Holds the game's textures, fonts, sounds and music in static fields that any class can read.
 * load() fills every field from internal files, which needs the libGDX backend to be running so
 * Gdx.files and Gdx.audio exist, and dispose() later frees what load() created, so it must not run
 * before load(). Most images come in as one texture per file, while the explosion frames come from
 * slicing a single sheet into a grid and are wrapped in a libGDX Animation. playSound and
 * playMusic start playback only while Setting.soundEnabled is true.
 */
package sdc.worklooper.motorbike.Controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Lop quan ly ca asset tu hinh anh, texture, am thanh
 */
public class Assets {
    /**
     * Returns a bare Texture that nothing here keeps a reference to, so the caller owns it and has
     * to dispose it.
     */
    public static Texture loadTexture (String file) {
        return new Texture(Gdx.files.internal(file));
    }

    /**
     * Each call creates a separate Texture behind its region, so two loads of the same file give
     * independent regions that can be flipped apart, and each region's texture must be disposed on
     * its own.
     */
    public static TextureRegion loadTextureRegion (String file) {
        // Images of any size load, power of two or not.
        return new TextureRegion(new Texture(Gdx.files.internal(file)));
    }

    /**
     * Loads input/1.png through input/count.png, each as its own texture. A count of 0 gives an
     * empty array.
     */
    public static TextureRegion[] load_arrayTexture(String input, int count) {
        TextureRegion[] temp = new TextureRegion[count];
        for (int i = 0; i < count; i++) {
            temp[i] = loadTextureRegion(input + "/" + (i + 1) + ".png");
        }
        return temp;
    }

    /**
     * Splits the image at url into col by row equal cells and returns them row by row, left to
     * right. Cell size uses integer division, so leftover pixels at the right or bottom edge are
     * dropped, and all returned regions share the one Texture.
     */
    public static TextureRegion[] loadArrayTexture(int col, int row, String url) {
        Texture texture = new Texture(Gdx.files.internal(url));
        TextureRegion[][] temp = TextureRegion.split(texture, texture.getWidth() / col,
                texture.getHeight() / row);
        TextureRegion[] textureSheet = new TextureRegion[col * row];

        int index = 0;
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                // index runs as i * col + j; for a 5 by 1 sheet of 500x100 pixels the cells are
                // 100x100 and land at positions 0 to 4.
                textureSheet[index] = temp[i][j];
                index++;
            }
        }

        return textureSheet;
    }

    /**
     * Both fonts are built with flip false, which suits libGDX's default y-up coordinates.
     */
    public static BitmapFont font_1, font_2;

    //музыка
    public static Music backgroundPlayMusic, dichuyen, tangtoc;
    /**
     * Sound keeps short effects in memory for repeated play, while the Music fields above stream
     * longer tracks.
     */
    public static Sound buttonClick, vacham;

    //menu
    public static TextureRegion backgroundMenu, logo, car1, car2, car3;
    public static TextureRegion enemy1, enemy2, enemy3, tree, den_duong, den_duong_flip, den_ham, den_oto, den_oto_2;
    public static TextureRegion map_1, map_2, map_3;
    public static TextureRegion xi_nhan, xi_nhan_2, buttonPlay, buttonSelectMotor, buttonHighScore, buttonGuide,
            buttonExit, buttonPlay_click, buttonSelectMotor_click,
            buttonHighScore_click, buttonGuide_click, buttonExit_click, buttonSpeed, kim_dong_ho;
    public static TextureRegion pause, resume, quit, speedImage, scoreImage, pause_click, resume_click, quit_click,
            checkQuit, yes, no, pauseImage, readyImage, gameoverImage;
    public static TextureRegion selectBackground, select_1, select_2, select_3, locked, left, right, left_click, right_click;
    public static TextureRegion highScore, guide;

    //explore
    public static TextureRegion[] explore;
    //animation
    public static com.badlogic.gdx.graphics.g2d.Animation<TextureRegion> exploreAnimation;

    /**
     * Set only at the end of load(), so it stays false if any earlier load throws; nothing in this
     * class sets it back after dispose().
     */
    public static boolean isload = false;

    public static void load() {
        backgroundMenu = loadTextureRegion("data/image/texture/backgroundMenu.png");
        logo = loadTextureRegion("data/image/texture/logo.png");
        car1 = loadTextureRegion("data/image/texture/oto1.png");
        car2 = loadTextureRegion("data/image/texture/oto2.png");
        car3 = loadTextureRegion("data/image/texture/oto3.png");
        enemy1 = loadTextureRegion("data/image/texture/vatcan1.png");
        enemy2 = loadTextureRegion("data/image/texture/vatcan2.png");
        enemy3 = loadTextureRegion("data/image/texture/vatcan3.png");
        tree = loadTextureRegion("data/image/texture/tree.png");
        map_1 = loadTextureRegion("data/image/texture/backgroundPlay_1.png");
        map_2 = loadTextureRegion("data/image/texture/backgroundPlay_2.png");
        map_3 = loadTextureRegion("data/image/texture/backgroundPlay_3.png");
        den_duong = loadTextureRegion("data/image/texture/den.png");
        // den_duong_flip is loaded as its own region rather than sharing den_duong, because flip
        // changes the region it is called on, and flipping a shared region would mirror both.
        den_duong_flip = loadTextureRegion("data/image/texture/den.png");
        den_duong_flip.flip(true, false);
        den_ham = loadTextureRegion("data/image/texture/den-ham.png");
        den_oto = loadTextureRegion("data/image/texture/den_oto.png");
        den_oto_2 = loadTextureRegion("data/image/texture/den_oto_2.png");
        xi_nhan = loadTextureRegion("data/image/texture/xi_nhan.png");
        xi_nhan_2 = loadTextureRegion("data/image/texture/xi_nhan_2.png");
        buttonPlay = loadTextureRegion("data/image/texture/play/play.png");
        buttonSelectMotor = loadTextureRegion("data/image/texture/play/select_motor.png");
        buttonHighScore = loadTextureRegion("data/image/texture/play/highscore.png");
        buttonGuide = loadTextureRegion("data/image/texture/play/guide.png");
        buttonExit = loadTextureRegion("data/image/texture/play/exit.png");
        buttonPlay_click = loadTextureRegion("data/image/texture/play/play_click.png");
        buttonSelectMotor_click = loadTextureRegion("data/image/texture/play/select_motor_click.png");
        buttonHighScore_click = loadTextureRegion("data/image/texture/play/highscore_click.png");
        buttonGuide_click = loadTextureRegion("data/image/texture/play/guide_click.png");
        buttonExit_click = loadTextureRegion("data/image/texture/play/exit_click.png");
        buttonSpeed = loadTextureRegion("data/image/texture/dongho.png");
        kim_dong_ho = loadTextureRegion("data/image/texture/kim-dh.png");
        pause = loadTextureRegion("data/image/texture/pause.png");
        resume = loadTextureRegion("data/image/texture/resume.png");
        quit = loadTextureRegion("data/image/texture/quit.png");
        speedImage = loadTextureRegion("data/image/texture/speed.png");
        scoreImage = loadTextureRegion("data/image/texture/score.png");
        pause_click = loadTextureRegion("data/image/texture/pause_click.png");
        resume_click = loadTextureRegion("data/image/texture/resume_click.png");
        quit_click = loadTextureRegion("data/image/texture/quit_click.png");
        checkQuit = loadTextureRegion("data/image/texture/check_quit.png");
        yes = loadTextureRegion("data/image/texture/yes.png");
        no = loadTextureRegion("data/image/texture/no.png");
        pauseImage = loadTextureRegion("data/image/texture/pause_image.png");
        readyImage = loadTextureRegion("data/image/texture/ready_image.png");
        gameoverImage = loadTextureRegion("data/image/texture/gameover_image.png");
        selectBackground = loadTextureRegion("data/image/texture/backgroundSelect.png");
        select_1 = loadTextureRegion("data/image/texture/select1.png");
        select_2 = loadTextureRegion("data/image/texture/select2.png");
        select_3 = loadTextureRegion("data/image/texture/select3.png");
        locked = loadTextureRegion("data/image/texture/lock.png");
        // left and left_click are mirrored copies of the next arrows, loaded separately so that
        // right and right_click keep the original direction.
        left = loadTextureRegion("data/image/texture/next.png");
        left.flip(true, false);
        right = loadTextureRegion("data/image/texture/next.png");
        left_click = loadTextureRegion("data/image/texture/next_click.png");
        left_click.flip(true, false);
        right_click = loadTextureRegion("data/image/texture/next_click.png");
        highScore = loadTextureRegion("data/image/texture/highscore.png");
        guide = loadTextureRegion("data/image/texture/guide.png");

        font_1 = new BitmapFont(Gdx.files.internal("data/uiskin/arial.fnt"), Gdx.files.internal("data/uiskin/arial.png"),
                false);
        font_2 = new BitmapFont(Gdx.files.internal("data/uiskin/comic.fnt"), Gdx.files.internal("data/uiskin/comic.png"),
                false);
        // The explosion sheet is cut into five frames in one row, and each frame region points at
        // the same texture.
        explore = loadArrayTexture(5, 1, "data/image/texture/explore.png");
        // At 0.1 s per frame the five frames take 0.5 s; for example a state time of 0.25 s picks
        // frame 2, since 0.25 / 0.1 is truncated.
        exploreAnimation = new com.badlogic.gdx.graphics.g2d.Animation<TextureRegion>(0.1f, explore);

        backgroundPlayMusic = Gdx.audio.newMusic(Gdx.files.internal("data/music/backgroundPlay.wav"));
        // Looping makes the track restart at its end until it is stopped, so a single playMusic
        // call keeps it going.
        backgroundPlayMusic.setLooping(true);
        dichuyen = Gdx.audio.newMusic(Gdx.files.internal("data/music/dichuyenbandau.ogg"));
        dichuyen.setLooping(true);
        tangtoc = Gdx.audio.newMusic(Gdx.files.internal("data/music/tangtoc.ogg"));
        tangtoc.setLooping(true);
        buttonClick = Gdx.audio.newSound(Gdx.files.internal("data/music/buttonClick.wav"));
        vacham = Gdx.audio.newSound(Gdx.files.internal("data/music/damnhau.ogg"));

        isload = true;
    }

    public static void playSound(Sound sound) {
        // Plays at full volume (1); the instance id that play returns is not kept.
        if (Setting.soundEnabled) sound.play(1);
    }

    public static void playMusic(Music music) {
        // Uses the same Setting.soundEnabled flag as playSound; when it is false the call does
        // nothing, and a track already playing keeps playing.
        if (Setting.soundEnabled) music.play();
    }

    /**
     * Precondition: load() has run, since every field is dereferenced and a null one throws a
     * NullPointerException before the rest are freed.
     */
    public static void dispose() {
        // we must dispose the textures when we are finished
        backgroundMenu.getTexture().dispose();
        logo.getTexture().dispose();
        car1.getTexture().dispose();
        car2.getTexture().dispose();
        car3.getTexture().dispose();
        enemy1.getTexture().dispose();
        enemy2.getTexture().dispose();
        enemy3.getTexture().dispose();
        tree.getTexture().dispose();
        map_1.getTexture().dispose();
        map_2.getTexture().dispose();
        map_3.getTexture().dispose();
        den_duong.getTexture().dispose();
        // den_duong_flip has its own texture, so it is disposed separately from den_duong.
        den_duong_flip.getTexture().dispose();
        den_ham.getTexture().dispose();
        den_oto.getTexture().dispose();
        den_oto_2.getTexture().dispose();
        xi_nhan.getTexture().dispose();
        xi_nhan_2.getTexture().dispose();
        buttonPlay.getTexture().dispose();
        buttonSelectMotor.getTexture().dispose();
        buttonHighScore.getTexture().dispose();
        buttonGuide.getTexture().dispose();
        buttonExit.getTexture().dispose();
        buttonPlay_click.getTexture().dispose();
        buttonSelectMotor_click.getTexture().dispose();
        buttonHighScore_click.getTexture().dispose();
        buttonGuide_click.getTexture().dispose();
        buttonExit_click.getTexture().dispose();
        buttonSpeed.getTexture().dispose();
        kim_dong_ho.getTexture().dispose();
        pause.getTexture().dispose();
        resume.getTexture().dispose();
        quit.getTexture().dispose();
        speedImage.getTexture().dispose();
        scoreImage.getTexture().dispose();
        pause_click.getTexture().dispose();
        resume_click.getTexture().dispose();
        quit_click.getTexture().dispose();
        checkQuit.getTexture().dispose();
        yes.getTexture().dispose();
        no.getTexture().dispose();
        pauseImage.getTexture().dispose();
        readyImage.getTexture().dispose();
        gameoverImage.getTexture().dispose();
        selectBackground.getTexture().dispose();
        select_1.getTexture().dispose();
        select_2.getTexture().dispose();
        select_3.getTexture().dispose();
        locked.getTexture().dispose();
        left.getTexture().dispose();
        left_click.getTexture().dispose();
        right.getTexture().dispose();
        right_click.getTexture().dispose();
        highScore.getTexture().dispose();
        guide.getTexture().dispose();

        font_1.dispose();
        font_2.dispose();

        // All explore regions come from one sheet, so this loop reaches the same Texture once per
        // frame.
        for (int i = 0; i < explore.length; i++)
            explore[i].getTexture().dispose();
        // Clearing the animation drops the last reference to the frame regions, whose texture was
        // just disposed.
        exploreAnimation = null;

        // Music and Sound are released last; after this the playback helpers must not be handed
        // these fields.
        backgroundPlayMusic.dispose();
        buttonClick.dispose();
        tangtoc.dispose();
        dichuyen.dispose();
        vacham.dispose();
    }
}

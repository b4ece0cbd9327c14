/*
 * Callbacks GameLogic uses to reach the screen: messages by string id, sounds by index, board
 * updates and game end.
 */
package ellario.wallpaper.moving.view.game;

/** The screen that shows a game against the computer. */
public interface GameView {
    void showMessage(int strId);

    /** index into SoundIds.SOUND_RES_IDS */
    void playSound(int idx);

    void onBoardUpdated();

    void onGameEnd();
}

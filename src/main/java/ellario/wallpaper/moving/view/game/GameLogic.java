/*
 * Plays Chinese chess: it keeps the position in a 90-square array, generates moves, detects the
 * end of the game and picks the computer's replies with a negamax alpha-beta search. The player's
 * taps reach tap, which checks the move against legalMoves, applies it with play and then calls
 * computerMove. computerMove copies the position into a second GameLogic with no views, searches
 * it on a new thread and posts the chosen move back to the main looper. make and unmake flip side
 * as well as the board, so every search step must unmake exactly what it made. changed pushes each
 * new state to the board view and the GameView.
 */
package ellario.wallpaper.moving.view.game;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import ellario.wallpaper.moving.view.game.sort.ArraySorter;

/**
 * Chinese chess against the computer. The board is 90 squares, square = y * 9 + x with y 0 at the
 * top; red pieces are positive, black negative (1 general, 2 advisor, 3 elephant, 4 horse,
 * 5 chariot, 6 cannon, 7 soldier). The player has red at the bottom, the computer black; red
 * moves first unless the computer is set to. A move is from << 8 | to.
 */
public class GameLogic {
    /**
     * These piece kinds are also the indices into LETTERS and VALUE.
     */
    static final int K = 1, A = 2, B = 3, N = 4, R = 5, C = 6, P = 7;
    static final String START_FEN = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w";
    private static final String LETTERS = " kabnrcp";
    /**
     * Indexed by kind. The general's 10000 outweighs all other material, while MATE lies beyond
     * any material total.
     */
    private static final int[] VALUE = {0, 10000, 120, 120, 270, 600, 285, 30};
    private static final int MATE = 100000;
    /** The files of the first mover's back-rank pieces each handicap removes (R.array.open_board_types). */
    private static final int[][] HANDICAP = {{}, {1}, {1, 7}, {0}};
    private static final int[][] ORTHO = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    private static final int[][] DIAG = {{1, 1}, {1, -1}, {-1, 1}, {-1, -1}};

    /**
     * Empty squares hold 0; GameBoardView reads this array, selected and lastMove directly.
     */
    final int[] board = new int[90];
    /** 1: red (the player) to move, -1: black (the computer). */
    int side = 1;
    int selected = -1;
    int lastMove = -1;
    /**
     * Each entry is {move, captured piece, side that moved}, newest first, which is exactly what
     * retract needs to put a move back.
     */
    private final Deque<int[]> history = new ArrayDeque<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final GameBoardView boardView;
    private GameView view;
    private int level;
    private boolean thinking;
    private boolean over;

    GameLogic(GameBoardView boardView) {
        this.boardView = boardView;
    }

    public void setGameView(GameView view) {
        this.view = view;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    boolean isThinking() {
        return thinking;
    }

    /** A new game: the first mover gives up the pieces of the handicap. */
    public void newGame(boolean computerFirst, int handicap) {
        load(START_FEN);
        side = computerFirst ? -1 : 1;
        int row = computerFirst ? 0 : 9;
        // Row 0 is black's back rank and row 9 is red's, so the pieces removed always belong to
        // whoever moves first.
        for (int x : HANDICAP[handicap]) board[row * 9 + x] = 0;
        started();
    }

    /** Goes on with a game saved by getFen. */
    public void loadGame(boolean computerFirst, String fen) {
        load(fen);
        started();
    }

    private void started() {
        history.clear();
        selected = lastMove = -1;
        over = false;
        changed();
        // When black is to move, because the computer moves first or a loaded FEN ends in " b",
        // the computer answers at once.
        if (side == -1) computerMove();
    }

    private void load(String fen) {
        Arrays.fill(board, 0);
        String[] parts = fen.trim().split(" ");
        int y = 0, x = 0;
        // Ranks are read top down: a digit skips that many empty squares, and a letter maps
        // through LETTERS, with upper case meaning red.
        for (char ch : parts[0].toCharArray()) {
            if (ch == '/') {
                y++;
                x = 0;
            } else if (Character.isDigit(ch)) {
                x += ch - '0';
            } else {
                int kind = LETTERS.indexOf(Character.toLowerCase(ch));
                board[y * 9 + x++] = Character.isUpperCase(ch) ? kind : -kind;
            }
        }
        // Any side field other than "b", or a missing one, means red to move.
        side = parts.length > 1 && parts[1].equals("b") ? -1 : 1;
    }

    /** The position as FEN, or "" once the game is over. */
    public String getFen() {
        if (over) return "";
        StringBuilder fen = new StringBuilder();
        for (int y = 0; y < 10; y++) {
            int empty = 0;
            for (int x = 0; x < 9; x++) {
                int p = board[y * 9 + x];
                if (p == 0) {
                    empty++;
                    continue;
                }
                // A run of empty squares is written as one digit, flushed before the next piece or
                // at the end of the rank. For example, a rank holding only a red soldier on file 4
                // gives "4P4".
                if (empty > 0) fen.append(empty);
                empty = 0;
                char ch = LETTERS.charAt(Math.abs(p));
                fen.append(p > 0 ? Character.toUpperCase(ch) : ch);
            }
            if (empty > 0) fen.append(empty);
            if (y < 9) fen.append('/');
        }
        return fen.append(side == 1 ? " w" : " b").toString();
    }

    /** Takes back the player's last move and the computer's answer to it. */
    public void retract() {
        // Refused while the search runs, or when the history holds no move made by the player
        // (side 1).
        if (thinking || history.stream().noneMatch(h -> h[2] == 1)) return;
        int[] undone;
        // Pops the computer's reply, if there is one, and then the player's move, moving each
        // piece back and restoring its capture. It stops at the first entry made by side 1, so red
        // is left to move.
        do {
            undone = history.pop();
            board[undone[0] >> 8] = board[undone[0] & 255];
            board[undone[0] & 255] = undone[1];
            side = undone[2];
        } while (undone[2] != 1);
        over = false;
        selected = -1;
        // The newest remaining move, if any, gets the last-move dots again.
        lastMove = history.isEmpty() ? -1 : history.peek()[0];
        changed();
    }

    /** The player taps a square: selects an own piece, or moves the selected one there. */
    void tap(int sq) {
        if (thinking || over || side != 1) return;
        // A tap on any own piece reselects it. A tap on an empty or black square tries to move the
        // selected piece there; any other tap clears the selection.
        if (board[sq] > 0) {
            selected = sq;
        } else if (selected >= 0 && isLegal(selected << 8 | sq)) {
            play(selected << 8 | sq);
            if (!over) computerMove();
        } else {
            selected = -1;
        }
        changed();
    }

    boolean isLegal(int move) {
        // 160 slots are assumed to be enough for every move of a position.
        int[] moves = new int[160];
        int n = legalMoves(side, moves);
        // Sorted ascending so that ArraySorter.binarySearch can look up the packed move; a
        // non-negative result counts as legal.
        Arrays.sort(moves, 0, n);
        return ArraySorter.binarySearch(move, moves, 0, n) >= 0;
    }

    private void play(int move) {
        int captured = make(move);
        // make has already flipped side, so -side records the side that moved.
        history.push(new int[]{move, captured, -side});
        selected = -1;
        lastMove = move;
        // side is now the opponent: a check on it plays CHECK, otherwise a capture or a plain move
        // sound plays.
        if (view != null) view.playSound(inCheck(side) ? SoundIds.CHECK : captured != 0 ? SoundIds.CAPTURE : SoundIds.MOVE);
        // If the side now to move has no legal move, it has lost; side 1 here means the player
        // lost.
        if (legalMoves(side, new int[160]) == 0) {
            over = true;
            if (view != null) {
                view.showMessage(side == 1 ? magic.gamebox.player.R.string.game_lose : magic.gamebox.player.R.string.game_win);
                view.onGameEnd();
            }
        }
    }

    private void computerMove() {
        thinking = true;
        changed();
        // The search runs on a private copy with no views, so the worker thread never touches this
        // board and its make and unmake calls never trigger redraws.
        GameLogic ghost = new GameLogic(null);
        System.arraycopy(board, 0, ghost.board, 0, 90);
        ghost.side = side;
        ghost.level = level;
        new Thread(() -> {
            int move = ghost.think();
            main.post(() -> {
                thinking = false;
                // Runs on the main thread. The move is applied only while it is still black's
                // turn; a -1 result (no move) is dropped.
                if (move >= 0 && side == -1) play(move);
                changed();
            });
        }).start();
    }

    private void changed() {
        if (boardView != null) boardView.refresh(thinking);
        if (view != null) view.onBoardUpdated();
    }

    /** The best move of the side to move by a search as deep as the level allows, or -1. */
    int think() {
        int[] moves = new int[160];
        int n = ordered(side, moves);
        int best = n > 0 ? moves[0] : -1, alpha = -MATE - 1;
        // Level 0 searches 1 ply, and level 4 or higher searches 5 plies.
        int depth = Math.min(5, level + 1);
        for (int i = 0; i < n; i++) {
            int captured = make(moves[i]);
            // Negamax where the child's beta is -alpha, so replies that cannot beat the best root
            // move so far are cut off. For example, once a move scores 50, later moves are
            // searched with the child window (-MATE-1, -50).
            int score = -search(depth - 1, -MATE - 1, -alpha, 1);
            unmake(moves[i], captured);
            // best starts at the first ordered move, so a move is returned whenever one exists,
            // and a strict comparison keeps the earlier move on ties.
            if (score > alpha) {
                alpha = score;
                best = moves[i];
            }
        }
        return best;
    }

    private int search(int depth, int alpha, int beta, int ply) {
        // evaluate scores from red's view; multiplying by side gives the view of the side to move,
        // as negamax requires.
        if (depth == 0) return side * evaluate();
        int[] moves = new int[160];
        int n = ordered(side, moves);
        // Having no legal move loses. Adding ply makes a quicker mate worth more to the winner,
        // for example -99998 at ply 2 against -99997 at ply 3.
        if (n == 0) return -MATE + ply;
        // Stops once alpha reaches beta, because the opponent would avoid this line.
        for (int i = 0; i < n && alpha < beta; i++) {
            int captured = make(moves[i]);
            alpha = Math.max(alpha, -search(depth - 1, -beta, -alpha, ply + 1));
            unmake(moves[i], captured);
        }
        return alpha;
    }

    /** Legal moves, captures of the most valuable pieces first. */
    private int ordered(int s, int[] moves) {
        int n = legalMoves(s, moves);
        int[] scores = new int[n];
        // A move onto an empty square scores VALUE[0] = 0, while taking a chariot scores 600.
        for (int i = 0; i < n; i++) scores[i] = VALUE[Math.abs(board[moves[i] & 255])];
        ArraySorter.shellSortPaired(moves, scores, 0, n);
        return n;
    }

    /** Material, with soldiers worth more once across the river; from red's side. */
    private int evaluate() {
        int score = 0;
        for (int sq = 0; sq < 90; sq++) {
            int p = board[sq];
            if (p == 0) continue;
            int v = VALUE[Math.abs(p)];
            // Red soldiers are across the river on ranks 0–4 and black ones on ranks 5–9; each
            // gets a bonus of 40.
            if (Math.abs(p) == P && (p > 0 ? sq / 9 <= 4 : sq / 9 >= 5)) v += 40;
            score += p > 0 ? v : -v;
        }
        return score;
    }

    private int make(int move) {
        // Squares run from 0 to 89 and fit in 8 bits, so the low byte is the target. For example,
        // 85 to 76 packs to 21836.
        int from = move >> 8, to = move & 255, captured = board[to];
        board[to] = board[from];
        board[from] = 0;
        side = -side;
        return captured;
    }

    private void unmake(int move, int captured) {
        int from = move >> 8, to = move & 255;
        board[from] = board[to];
        board[to] = captured;
        side = -side;
    }

    /** Moves of side s that leave its own general safe. */
    int legalMoves(int s, int[] moves) {
        int[] pseudo = new int[160];
        int n = pseudoMoves(s, pseudo), legal = 0;
        for (int i = 0; i < n; i++) {
            int captured = make(pseudo[i]);
            // s stays the mover even though make flipped side, so this checks the mover's own
            // general.
            if (!inCheck(s)) moves[legal++] = pseudo[i];
            unmake(pseudo[i], captured);
        }
        return legal;
    }

    /** Can the other side take s's general (the generals facing each other counts). */
    boolean inCheck(int s) {
        int[] moves = new int[160];
        // Uses the other side's pseudo moves, which include the general's file scan, so generals
        // facing each other also count as check.
        int n = pseudoMoves(-s, moves);
        for (int i = 0; i < n; i++) {
            if (board[moves[i] & 255] == s * K) return true;
        }
        return false;
    }

    private static boolean inPalace(int s, int x, int y) {
        // Red's palace is ranks 7–9 and black's is ranks 0–2, both on files 3–5.
        return x >= 3 && x <= 5 && (s > 0 ? y >= 7 : y <= 2);
    }

    private int pseudoMoves(int s, int[] moves) {
        int n = 0;
        for (int from = 0; from < 90; from++) {
            int p = board[from] * s;
            if (p <= 0) continue;
            int x = from % 9, y = from / 9;
            switch (p) {
                case K:
                    for (int[] d : ORTHO) if (inPalace(s, x + d[0], y + d[1])) n = add(s, from, x + d[0], y + d[1], moves, n);
                    // Scans the file toward the enemy (upward for red, s = 1) to the first piece;
                    // if that piece is the enemy general, the move onto it is added.
                    for (int yy = y - s; yy >= 0 && yy < 10; yy -= s) {
                        int q = board[yy * 9 + x];
                        if (q == 0) continue;
                        if (q == -s * K) moves[n++] = from << 8 | (yy * 9 + x);
                        break;
                    }
                    break;
                case A:
                    for (int[] d : DIAG) if (inPalace(s, x + d[0], y + d[1])) n = add(s, from, x + d[0], y + d[1], moves, n);
                    break;
                case B:
                    for (int[] d : DIAG) {
                        int tx = x + 2 * d[0], ty = y + 2 * d[1];
                        // The elephant must stay on its own half, and the diagonal midpoint it
                        // steps over must be empty.
                        if (on(tx, ty) && (s > 0 ? ty >= 5 : ty <= 4) && board[(y + d[1]) * 9 + x + d[0]] == 0) {
                            n = add(s, from, tx, ty, moves, n);
                        }
                    }
                    break;
                case N:
                    for (int[] d : ORTHO) {
                        // The leg square next to the horse must be empty. Each open direction then
                        // gives two targets, for example d = (1,0) from (4,5) reaches (6,6) and
                        // (6,4).
                        if (!on(x + d[0], y + d[1]) || board[(y + d[1]) * 9 + x + d[0]] != 0) continue;
                        int side1 = d[0] == 0 ? 1 : 0, side2 = d[1] == 0 ? 1 : 0;
                        n = add(s, from, x + 2 * d[0] + side1, y + 2 * d[1] + side2, moves, n);
                        n = add(s, from, x + 2 * d[0] - side1, y + 2 * d[1] - side2, moves, n);
                    }
                    break;
                case R:
                case C:
                    for (int[] d : ORTHO) {
                        boolean screened = false;
                        for (int tx = x + d[0], ty = y + d[1]; on(tx, ty); tx += d[0], ty += d[1]) {
                            int q = board[ty * 9 + tx];
                            if (q == 0) {
                                // Empty squares count as moves only before a screen; a cannon past
                                // its screen may only capture.
                                if (!screened) moves[n++] = from << 8 | (ty * 9 + tx);
                                continue;
                            }
                            // A chariot stops at the first piece it meets. A cannon uses the first
                            // piece as its screen and stops at the next one. add then keeps the
                            // target only if it is an enemy piece.
                            if (p == R || screened) {
                                n = add(s, from, tx, ty, moves, n);
                                break;
                            }
                            screened = true;
                        }
                    }
                    break;
                default:
                    // The soldier's forward step is y - s, which is one rank up for red.
                    n = add(s, from, x, y - s, moves, n);
                    // Once across the river, a soldier may also step sideways.
                    if (s > 0 ? y <= 4 : y >= 5) {
                        n = add(s, from, x - 1, y, moves, n);
                        n = add(s, from, x + 1, y, moves, n);
                    }
            }
        }
        return n;
    }

    private static boolean on(int x, int y) {
        return x >= 0 && x < 9 && y >= 0 && y < 10;
    }

    /** Adds the move unless the target is off the board or holds an own piece. */
    private int add(int s, int from, int x, int y, int[] moves, int n) {
        // board * s <= 0 holds for an empty square or an enemy piece.
        if (on(x, y) && board[y * 9 + x] * s <= 0) moves[n++] = from << 8 | (y * 9 + x);
        return n;
    }
}

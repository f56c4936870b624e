/*
 * Encodes the content with zxing in UTF-8, at the requested version if it is above 0, and stores
 * the result as an n×n BoardSquare grid. The three finder corners are filled first, and a second
 * pass fills every cell still empty. For version 1, n is 21, so the corners sit at (0,0), (0,14)
 * and (14,0).
 */
package app.render;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.EnumMap;
import java.util.Map;

import je.ColorPair;
import je.ColorSource;
import ke.BoardSquare;
import ke.SquareKind;
import ke.SquareRole;
import ke.SquareType;
import kotlin.jvm.functions.Function4;
import me.QrGraphics;
import ne.QrWriter;

/**
 * A QR code laid out for drawing: zxing encodes the content into a module matrix, each module
 * becomes a BoardSquare, and the three finder patterns become 7-module blocks drawn through their
 * top-left square. The canvas holds the matrix plus a one-module margin on every side.
 */
public final class BoardStyle {
    public final QrData gridSettings;
    public final QrWriter writer;
    public final QrWriter squareStyle;
    public final ColorSource colors;
    public final ColorPair settings;
    public final BoardSquare[][] squares;
    public final int squareSize;
    public final QrGraphics canvas;
    public final Function4 borderPainter;
    /** Runs after every square is drawn: places the logo. */
    public final Function4 finder;

    public BoardStyle(QrData data) throws WriterException {
        this.gridSettings = data;
        // writer and squareStyle hold the same drawer, and colors and settings hold the same
        // ColorPair.
        this.writer = data.drawer;
        this.squareStyle = data.drawer;
        this.colors = data.colors;
        this.settings = data.colors;
        this.squareSize = data.moduleSize;
        this.borderPainter = data.renderer;
        this.finder = LogoAction.INSTANCE;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // If the version is 0 or below, the hint is left out and zxing picks the smallest version
        // that fits the content.
        if (data.version > 0) {
            hints.put(EncodeHintType.QR_VERSION, data.version);
        }
        // Throws WriterException when the content doesn't fit the version and level, and the
        // constructor passes it on.
        QRCode code = Encoder.encode(data.content, data.correction, hints);
        ByteMatrix matrix = code.getMatrix();
        int n = matrix.getWidth();
        this.squares = new BoardSquare[n][n];
        SquareType finderType = new SquareType(SquareRole.FINDER, SquareKind.DARK);
        // Each pair is {row, column}: top-left, top-right, bottom-left.
        int[][] finderCorners = {{0, 0}, {0, n - 7}, {n - 7, 0}};
        for (int[] corner : finderCorners) {
            BoardSquare owner = new BoardSquare(true, corner[0], corner[1], 7, finderType, 0, 0, null, 224);
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < 7; c++) {
                    // ByteMatrix.get takes (x, y), that is column then row, so the indices are
                    // swapped. Each non-owner cell records its offset within the block and points
                    // back to the owner.
                    squares[corner[0] + r][corner[1] + c] = r == 0 && c == 0 ? owner
                            : new BoardSquare(matrix.get(corner[1] + c, corner[0] + r) == 1, corner[0] + r,
                            corner[1] + c, 1, finderType, r, c, owner, 0);
                }
            }
        }
        SquareType light = new SquareType(SquareRole.DATA, SquareKind.LIGHT);
        SquareType dark = new SquareType(SquareRole.DATA, SquareKind.DARK);
        for (int r = 0; r < n; r++) {
            for (int c = 0; c < n; c++) {
                // Skipping filled cells keeps the finder squares set by the first pass.
                if (squares[r][c] == null) {
                    boolean on = matrix.get(c, r) == 1;
                    squares[r][c] = new BoardSquare(on, r, c, 1, on ? dark : light, 0, 0, null, 224);
                }
            }
        }
        // With n of 21 and a module size of 10, the side is (21 + 2) × 10 = 230 pixels.
        int side = (n + 2) * squareSize;
        this.canvas = new QrGraphics(side, side);
    }
}

/*
 * Names the 32 pieces, with Hong and Hei alternating. Each ordinal is that piece's id and the key
 * of Board's id map, so HongShuai is 0 and HeiJiang 1; reordering constants changes every id.
 */
package ellario.wallpaper.moving.view.chess.c;

public enum PieceId {
    HongShuai, HeiJiang, // 帅、将

    HongShiLeft, HeiShiLeft, HongShiRight, HeiShiRight, // 士

    HongXiangLeft, HeiXiangLeft, HongXiangRight, HeiXiangRight, // 相

    HongMaLeft, HeiMaLeft, HongMaRight, HeiMaRight, // 马

    HongCheLeft, HeiCheLeft, HongCheRight, HeiCheRight, // 车

    HongPaoLeft, HeiPaoLeft, HongPaoRight, HeiPaoRight, // 炮

    HongBingOne, HeiZuOne, HongBingTwo, HeiZuTwo, HongBingThree, HeiZuThree, HongBingFour, HeiZuFour, HongBingFive, HeiZuFive, // 卒
}

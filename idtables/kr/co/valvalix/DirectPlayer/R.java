package kr.co.valvalix.DirectPlayer;

public final class R {
}

package kr.co.valvalix.DirectPlayer.provider;

/**
 * Empty. The media table lives in WithWebDatabaseSchema$MediaData and its column interface.
 */
public final class WithWebDatabaseSchema {

}

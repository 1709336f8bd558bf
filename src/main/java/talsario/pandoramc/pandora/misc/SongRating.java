package talsario.pandoramc.pandora.misc;

/**
 * The feedback a user can give the playing song.
 */
public enum SongRating {
    LOVE,
    BAN,
    NONE
}

/*
 * Lists the game's sounds; SoundManager indexes its resource and volume arrays by this declaration
 * order.
 */
package app.media;

/**
 * Sounds supported by the game.
 */
public enum Sound {

    pop,

    nono,

    theme,

    smack,

    slide,

    land,

    slideup,

    slidedown,

    step,

    happy,

    sad,

    angry,

    title,

    whoops,

    cardflip,

    neutral,

    shuffle,

    explode,

    zoom
}

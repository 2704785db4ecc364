package app.lovecheck.common;

/**
 * One famous pair of names.
 */
public class Famoso {

    public String nome1;
    public String nome2;
}

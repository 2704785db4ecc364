/*
 * Pins MainActivity.calcularCompatibilidade to scores worked out by hand and checks its helper
 * methods directly. Each comment traces its expected number.
 */
package com.welretia.lovecheck;

import static com.welretia.lovecheck.MainActivity.calcularCompatibilidade;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatibilidadeTest {

    /**
     * Two fixed pairs bypass the rules and score 100 whichever name comes first.
     */
    @Test
    public void paresFixosValem100EmQualquerOrdem() {
        // Scored by the rules they would give 63 and 82.
        assertEquals(100, calcularCompatibilidade("FULANO", "BELTRANA"));
        assertEquals(100, calcularCompatibilidade("BELTRANA", "FULANO"));
        assertEquals(100, calcularCompatibilidade("CICLANO", "FULANA"));
        assertEquals(100, calcularCompatibilidade("FULANA", "CICLANO"));
    }

    @Test
    public void acentosSaoRemovidos() {
        // JOSE = 13 -> 4, ANA = 7: keys 4 and 7 weigh 80, 11 / 2 + 80
        assertEquals(85, calcularCompatibilidade("JOSÉ", "ANA"));
    }

    /**
     * LYNN has no vowel, since Y does not count as one. Only the average of the two reduced sums
     * is left, and integer division makes 9 / 2 = 4.
     */
    @Test
    public void nomeSemVogalNaoTemPeso() {
        // LYNN = 3 + 7 + 5 + 5 = 20 -> 2, ANA = 7: (2 + 7) / 2
        assertEquals(4, calcularCompatibilidade("ANA", "LYNN"));
    }

    @Test
    public void numerosMestresContamInteirosNaMedia() {
        // KI = 11, key 2, with ANA's 7 weighs 60: (11 + 7) / 2 + 60
        assertEquals(69, calcularCompatibilidade("KI", "ANA"));
        // IRENE = 33, key 6: 33 + 90 is capped at 100
        assertEquals(100, calcularCompatibilidade("IRENE", "IRENE"));
    }

    @Test
    public void auxiliares() {
        // The digits of 38 add up to 11, which is not reduced again. A negative input gives 0.
        assertEquals(11, MainActivity.somaAlgarismos(38));
        assertEquals(0, MainActivity.somaAlgarismos(-5));
        // Only the two A's in MAYRA count, so Y is not a vowel.
        assertEquals(2, MainActivity.countVogais("MAYRA"));
        // A lower-case letter is worth 0, so names must be upper-cased before they are scored.
        assertEquals(0, MainActivity.letraEmValor('a'));
    }
}

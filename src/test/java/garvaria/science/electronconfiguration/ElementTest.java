/*
 * Checks the configuration solver in Element. Each element is built from an atomic number, solved,
 * and then read as a full or condensed string, or changed into an ion. Full strings from
 * buildSolution start with a space. The condensed form replaces the noble-gas core with its
 * bracketed symbol.
 */
package garvaria.science.electronconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The configuration rules of Element. */
public class ElementTest {

    /**
     * Name and symbol are passed empty. solveConfiguration must run before any solution is read.
     */
    private static Element solved(int atomicNumber) {
        Element element = new Element(atomicNumber, "", "");
        element.solveConfiguration();
        return element;
    }

    @Test
    public void aufbauFillAndItsExceptions() {
        // Iron (26) follows the plain filling order. At 24 and 29 one 4s electron moves into 3d,
        // and at 46 5s empties into 4d. 57, 78 and 103 are further exceptions, checked in
        // condensed form.
        assertEquals(" 1s2 2s2 2p6 3s2 3p6 3d6 4s2", solved(26).buildSolution());
        assertEquals(" 1s2 2s2 2p6 3s2 3p6 3d5 4s1", solved(24).buildSolution());
        assertEquals(" 1s2 2s2 2p6 3s2 3p6 3d10 4s1", solved(29).buildSolution());
        assertEquals(" 1s2 2s2 2p6 3s2 3p6 3d10 4s2 4p6 4d10", solved(46).buildSolution());
        assertEquals("[Xe] 5d1 6s2", solved(57).getCondensedSolution());
        assertEquals("[Xe] 4f14 5d9 6s1", solved(78).getCondensedSolution());
        assertEquals("[Rn] 5f14 7s2 7p1", solved(103).getCondensedSolution());
    }

    @Test
    public void condensedFormTakesTheNobleGasCoreAtItsEdges() {
        // Each noble gas and the element after it are checked. At 2 there is no smaller core, so
        // the full form stays, with its leading space. Neon (10) is shown with the He core, not as
        // its own core, and 11 switches to [Ne].
        int[] electrons = {2, 10, 11, 18, 19, 54, 55, 86, 87};
        String[] condensed = {" 1s2", "[He] 2s2 2p6", "[Ne] 3s1", "[Ne] 3s2 3p6", "[Ar] 4s1", "[Kr] 4d10 5s2 5p6",
                "[Xe] 6s1", "[Xe] 4f14 5d10 6s2 6p6", "[Rn] 7s1"};
        for (int i = 0; i < electrons.length; i++) {
            assertEquals(condensed[i], solved(electrons[i]).getCondensedSolution());
        }
    }

    @Test
    public void ionsLoseAndGainElectronsAndPaintTheChange() {
        Element iron = solved(26);
        // The first removal from iron takes a 4s electron and paints that subshell #FF0000. The
        // second empties 4s, leaving 3d6 at charge +2.
        iron.removeElectron();
        assertTrue(iron.getPaintedFinalSolution().contains("4s<sup><small><font color=\"#FF0000\">1"));
        iron.removeElectron();
        assertEquals(" 1s2 2s2 2p6 3s2 3p6 3d6", iron.buildSolution());
        assertEquals(2, iron.getCharge());

        Element neon = solved(10);
        // An electron added to neon opens 3s, giving charge -1, and the change is painted #66FF00.
        neon.addElectron();
        assertEquals(" 1s2 2s2 2p6 3s1", neon.buildSolution());
        assertEquals(-1, neon.getCharge());
        assertTrue(neon.getPaintedFinalSolution().contains("3s<sup><small><font color=\"#66FF00\">1"));

        Element hydrogen = solved(1);
        // Removal is refused for hydrogen, so electrons stay at 1 and charge at 0.
        // addElectronToHydrogen paints its 1s change in a colour of its own, #F7FE2E.
        hydrogen.removeElectron();
        assertEquals(1, hydrogen.getElectrons());
        assertEquals(0, hydrogen.getCharge());
        hydrogen.addElectronToHydrogen();
        assertTrue(hydrogen.getPaintedFinalSolution().contains("1s<sup><small><font color=\"#F7FE2E\">2"));
    }
}

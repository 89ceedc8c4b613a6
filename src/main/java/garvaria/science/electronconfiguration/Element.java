/*
 * Models an atom's electron configuration as twenty-one per-subshell counters, from 1s to 7d, kept
 * alongside atomic number, electron count and charge. solveConfiguration rebuilds every counter
 * from the electron count. addElectron, addElectronToHydrogen and removeElectron change one
 * counter at a time and record in _tokenID and _tokenCode which subshell changed and how.
 * checkForSpecialCase runs inside the rebuild and add paths and, for a fixed list of electron
 * counts, replaces all the counters with preset layouts. buildSolution turns the counters into
 * text; getFinalSolution and getPaintedFinalSolution wrap that text in HTML superscript tags, the
 * painted form colouring the last changed subshell, while getCondensedSolution prints a noble-gas
 * prefix and clears the counters that prefix replaces.
 */
package garvaria.science.electronconfiguration;

public class Element {

    /**
     * Derived as atomic number minus electrons; getCharge recomputes it on every read, so the
     * stored value only matters between a setter call and that next read.
     */
    private int _charge;
    /**
     * Set by checkForSpecialCase; when true, solveConfiguration and both add methods skip their
     * own filling because checkForSpecialCase has already written every counter.
     */
    private boolean specialCase = false;
    /**
     * Digit-plus-letter name of the subshell last changed, compared character by character against
     * the built text by getPaintedFinalSolution; the starting value names no subshell, so nothing
     * is coloured before the first change.
     */
    private String _tokenID = "0s";
    /**
     * 1 after an addition or a special-case rebuild, 2 after a removal; the starting 0 opens no
     * colour tag even when _tokenID matches a subshell.
     */
    private int _tokenCode = 0;

    // Electron counts per subshell
    private int ONEs = 0;
    /**
     * Like ONEs, each counter is capped by the fill loops at 2 for s, 6 for p, 10 for d and 14 for
     * f subshells, so all twenty-one together hold at most 142 electrons.
     */
    private int TWOs = 0;
    private int TWOp = 0;
    private int THREEs = 0;
    private int THREEp = 0;
    private int THREEd = 0;
    private int FOURs = 0;
    private int FOURp = 0;
    private int FOURd = 0;
    private int FOURf = 0;
    private int FIVEs = 0;
    private int FIVEp = 0;
    private int FIVEd = 0;
    private int FIVEf = 0;
    private int SIXs = 0;
    private int SIXp = 0;
    private int SIXd = 0;
    private int SIXf = 0;
    private int SEVENs = 0;
    private int SEVENp = 0;
    private int SEVENd = 0;
    private int _atomicNumber;
    /**
     * Current electron count, which differs from _atomicNumber for an ion; the subshell counters
     * follow it only after solveConfiguration or an add or remove call.
     */
    private int _electrons;
    private String _name;
    private String _symbol;
    private String _classification;


    /** Constructors go here. */
    public Element() {
    }

    /**
     * Sets protons and electrons independently, so the atom can start charged; name, symbol and
     * classification stay null.
     */
    public Element(int atomicNumber, int currentElectrons) {
        _atomicNumber = atomicNumber;
        _electrons = currentElectrons;
    }

    public Element(int atomicNumber, String name, String symbol) {
        _atomicNumber = atomicNumber;
        _name = name;
        _symbol = symbol;
        _electrons = atomicNumber; // The atom starts out uncharged.
    }

    /**
     * Unlike the three-argument form, this leaves _electrons at 0 until setElectrons or
     * resetOxidationState gives it a value, so getCharge would report the whole atomic number as
     * charge, for example 8 for atomic number 8.
     */
    public Element(int atomicNumber, String name, String symbol, String classification) {
        _atomicNumber = atomicNumber;
        _name = name;
        _symbol = symbol;
        _classification = classification;
    }


    /** Accessors go here. */
    public int getAtomicNumber() {
        return _atomicNumber;
    }
    public int getElectrons() {
        return _electrons;
    }
    /**
     * Changes only the count; the charge catches up on the next getCharge and the subshell
     * counters on the next solveConfiguration.
     */
    public void setElectrons(int newElectrons) {
        _electrons = newElectrons;
    }
    /**
     * Derives electrons from the given charge: atomic number 17 with charge -1 yields 18
     * electrons. Subshell counters are untouched until solveConfiguration runs.
     */
    public void setCharge(int charge) {
        _charge = charge;
        _electrons = _atomicNumber - _charge;
    }
    /**
     * Recomputes the charge from the current counts; the add and remove methods call this after
     * each change.
     */
    public void setCharge() {
        _charge = _atomicNumber - _electrons;
    }
    /**
     * Zeroes only the stored field; because getCharge recomputes, the next read returns atomic
     * number minus electrons again.
     */
    public void resetCharge() {
        _charge = 0;
    }
    /**
     * Recomputing first means the result reflects any setElectrons or setAtomicNumber call made
     * since the last setCharge.
     */
    public int getCharge() {
        setCharge();
        return _charge;
    }
    /**
     * Restores a neutral atom by matching electrons to protons; the subshell counters keep their
     * old values until solveConfiguration is called.
     */
    public void resetOxidationState() {
        this._electrons = _atomicNumber;
        resetCharge();
    }
    /**
     * Changes protons only; electrons stay put, so the charge reported by getCharge shifts by the
     * difference.
     */
    public void setAtomicNumber(int protons) {
        _atomicNumber = protons;
    }
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getSymbol() {
        return _symbol;
    }

    public void setSymbol(String symbol) {
        _symbol = symbol;
    }

    public String getClassification() {
        return _classification;
    }

    public void setClassification(String classification) {
        _classification = classification;
    }

    /** Operator methods go here. */
    public void removeElectron() {
        // One electron is the floor: at one electron the call changes nothing, not even _tokenCode
        // or _tokenID.
        if (_electrons > 1) {
            // Pre-decrement followed by assignment leaves the field exactly one lower.
            _electrons = --_electrons;
            // Indicates to the painting method that an electron is being removed.
            _tokenCode = 2;

            setCharge();

            // Removal scans from the highest principal number down and, within each, f before d
            // before p before s, taking from the first non-empty counter. For 26 electrons laid
            // out as 3d6 4s2, the scan reaches 4s before 3d, leaving 3d6 4s1, and with atomic
            // number 26 the charge becomes +1.
            if (SEVENd > 0) {
                SEVENd = --SEVENd;
                _tokenID = "7d";
            } else if (SEVENp > 0) {
                SEVENp = --SEVENp;
                _tokenID = "7p";
            } else if (SEVENs > 0) {
                SEVENs = --SEVENs;
                _tokenID = "7s";
            } else if (SIXf > 0) {
                SIXf = --SIXf;
                _tokenID = "6f";
            } else if (SIXd > 0) {
                SIXd = --SIXd;
                _tokenID = "6d";
            } else if (SIXp > 0) {
                SIXp = --SIXp;
                _tokenID = "6p";
            } else if (SIXs > 0) {
                SIXs = --SIXs;
                _tokenID = "6s";
            } else if (FIVEf > 0) {
                FIVEf = --FIVEf;
                _tokenID = "5f";
            } else if (FIVEd > 0) {
                FIVEd = --FIVEd;
                _tokenID = "5d";
            } else if (FIVEp > 0) {
                FIVEp = --FIVEp;
                _tokenID = "5p";
            } else if (FIVEs > 0) {
                FIVEs = --FIVEs;
                _tokenID = "5s";
            } else if (FOURf > 0) {
                FOURf = --FOURf;
                _tokenID = "4f";
            } else if (FOURd > 0) {
                FOURd = --FOURd;
                _tokenID = "4d";
            } else if (FOURp > 0) {
                FOURp = --FOURp;
                _tokenID = "4p";
            } else if (FOURs > 0) {
                FOURs = --FOURs;
                _tokenID = "4s";
            } else if (THREEd > 0) {
                THREEd = --THREEd;
                _tokenID = "3d";
            } else if (THREEp > 0) {
                THREEp = --THREEp;
                _tokenID = "3p";
            } else if (THREEs > 0) {
                THREEs = --THREEs;
                _tokenID = "3s";
            } else if (TWOp > 0) {
                TWOp = --TWOp;
                _tokenID = "2p";
            } else if (TWOs > 0) {
                TWOs = --TWOs;
                _tokenID = "2s";
            } else if (ONEs > 0) {
                ONEs = --ONEs;
                _tokenID = "1s";
            }
        }
    }

    public void addElectron() {
        // Once at 140 electrons the whole call is skipped, so counters, charge and token stay as
        // they were.
        if (_electrons < 140) { // Upper bound on the number of electrons handled.
            _electrons = ++_electrons;
            // Indicates to the painting method that an electron is being added.
            _tokenCode = 1;
            setCharge();
            // Must run after the increment because it tests the new count; for a listed count it
            // rebuilds every counter and sets the token itself, and the single-step fill below is
            // skipped.
            checkForSpecialCase();
            if (!specialCase) {
                // Otherwise one electron goes to the first subshell below capacity, in the same
                // order solveConfiguration uses, where 4s precedes 3d and 6s precedes 4f: from 18
                // electrons (3p full) the next lands in 4s. After a special case the counters hold
                // that preset layout, so going from 24 (3d5 4s1) to 25 finds 4s below 2 and gives
                // 3d5 4s2.
                if (ONEs < 2) {
                    ONEs = ++ONEs;
                    _tokenID = "1s";
                } else if (TWOs < 2) {
                    TWOs = ++TWOs;
                    _tokenID = "2s";
                } else if (TWOp < 6) {
                    TWOp = ++TWOp;
                    _tokenID = "2p";
                } else if (THREEs < 2) {
                    THREEs = ++THREEs;
                    _tokenID = "3s";
                } else if (THREEp < 6) {
                    THREEp = ++THREEp;
                    _tokenID = "3p";
                } else if (FOURs < 2) {
                    FOURs = ++FOURs;
                    _tokenID = "4s";
                } else if (THREEd < 10) {
                    THREEd = ++THREEd;
                    _tokenID = "3d";
                } else if (FOURp < 6) {
                    FOURp = ++FOURp;
                    _tokenID = "4p";
                } else if (FIVEs < 2) {
                    FIVEs = ++FIVEs;
                    _tokenID = "5s";
                } else if (FOURd < 10) {
                    FOURd = ++FOURd;
                    _tokenID = "4d";
                } else if (FIVEp < 6) {
                    FIVEp = ++FIVEp;
                    _tokenID = "5p";
                } else if (SIXs < 2) {
                    SIXs = ++SIXs;
                    _tokenID = "6s";
                } else if (FOURf < 14) {
                    FOURf = ++FOURf;
                    _tokenID = "4f";
                } else if (FIVEd < 10) {
                    FIVEd = ++FIVEd;
                    _tokenID = "5d";
                } else if (SIXp < 6) {
                    SIXp = ++SIXp;
                    _tokenID = "6p";
                } else if (SEVENs < 2) {
                    SEVENs = ++SEVENs;
                    _tokenID = "7s";
                } else if (FIVEf < 14) {
                    FIVEf = ++FIVEf;
                    _tokenID = "5f";
                } else if (SIXd < 10) {
                    SIXd = ++SIXd;
                    _tokenID = "6d";
                } else if (SEVENp < 6) {
                    SEVENp = ++SEVENp;
                    _tokenID = "7p";
                } else if (SIXf < 14) {
                    SIXf = ++SIXf;
                    _tokenID = "6f";
                } else if (SEVENd < 10) {
                    SEVENd = ++SEVENd;
                    _tokenID = "7d";
                }
            }
        }
    }

    /**
     * Same guard, token and special-case handling as addElectron, but the fallback fill goes
     * strictly by principal number and then s, p, d, f: from 18 electrons the next lands in 3d
     * rather than 4s, and all of shell 4, 4f included, fills before 5s.
     */
    public void addElectronToHydrogen() {
        if (_electrons < 140) { // Upper bound on the number of electrons handled.
            _electrons = ++_electrons;
            // Indicates to the painting method that an electron is being added.
            _tokenCode = 1;

            setCharge();
            // Listed counts still receive checkForSpecialCase's preset layouts, whose cores
            // getConfigSpecial fills in the 4s-before-3d order.
            checkForSpecialCase();
            if (!specialCase) {
                if (ONEs < 2) {
                    ONEs = ++ONEs;
                    _tokenID = "1s";
                } else if (TWOs < 2) {
                    TWOs = ++TWOs;
                    _tokenID = "2s";
                } else if (TWOp < 6) {
                    TWOp = ++TWOp;
                    _tokenID = "2p";
                } else if (THREEs < 2) {
                    THREEs = ++THREEs;
                    _tokenID = "3s";
                } else if (THREEp < 6) {
                    THREEp = ++THREEp;
                    _tokenID = "3p";
                } else if (THREEd < 10) {
                    THREEd = ++THREEd;
                    _tokenID = "3d";
                } else if (FOURs < 2) {
                    FOURs = ++FOURs;
                    _tokenID = "4s";
                } else if (FOURp < 6) {
                    FOURp = ++FOURp;
                    _tokenID = "4p";
                } else if (FOURd < 10) {
                    FOURd = ++FOURd;
                    _tokenID = "4d";
                } else if (FOURf < 14) {
                    FOURf = ++FOURf;
                    _tokenID = "4f";
                } else if (FIVEs < 2) {
                    FIVEs = ++FIVEs;
                    _tokenID = "5s";
                } else if (FIVEp < 6) {
                    FIVEp = ++FIVEp;
                    _tokenID = "5p";
                } else if (FIVEd < 10) {
                    FIVEd = ++FIVEd;
                    _tokenID = "5d";
                } else if (FIVEf < 14) {
                    FIVEf = ++FIVEf;
                    _tokenID = "5f";
                } else if (SIXs < 2) {
                    SIXs = ++SIXs;
                    _tokenID = "6s";
                } else if (SIXp < 6) {
                    SIXp = ++SIXp;
                    _tokenID = "6p";
                } else if (SIXd < 10) {
                    SIXd = ++SIXd;
                    _tokenID = "6d";
                } else if (SIXf < 14) {
                    SIXf = ++SIXf;
                    _tokenID = "6f";
                } else if (SEVENs < 2) {
                    SEVENs = ++SEVENs;
                    _tokenID = "7s";
                } else if (SEVENp < 6) {
                    SEVENp = ++SEVENp;
                    _tokenID = "7p";
                } else if (SEVENd < 10) {
                    SEVENd = ++SEVENd;
                    _tokenID = "7d";
                }
            }
        }
    }

    public void solveConfiguration() {
        // Clearing first makes the result depend only on _electrons, not on earlier add or remove
        // calls.
        resetAllSubshells();
        // For listed counts this call alone produces the whole configuration, and the loop below
        // is skipped.
        checkForSpecialCase();
        if (!specialCase) {
            // Fill the subshells in Aufbau order.
            int electrons = _electrons;
            while (electrons > 0) {
                if (ONEs < 2) {
                    ONEs++;
                } else if (TWOs < 2) {
                    TWOs++;
                } else if (TWOp < 6) {
                    TWOp++;
                } else if (THREEs < 2) {
                    THREEs++;
                } else if (THREEp < 6) {
                    THREEp++;
                } else if (FOURs < 2) {
                    FOURs++;
                } else if (THREEd < 10) {
                    THREEd++;
                } else if (FOURp < 6) {
                    FOURp++;
                } else if (FIVEs < 2) {
                    FIVEs++;
                } else if (FOURd < 10) {
                    FOURd++;
                } else if (FIVEp < 6) {
                    FIVEp++;
                } else if (SIXs < 2) {
                    SIXs++;
                } else if (FOURf < 14) {
                    FOURf++;
                } else if (FIVEd < 10) {
                    FIVEd++;
                } else if (SIXp < 6) {
                    SIXp++;
                } else if (SEVENs < 2) {
                    SEVENs++;
                } else if (FIVEf < 14) {
                    FIVEf++;
                } else if (SIXd < 10) {
                    SIXd++;
                } else if (SEVENp < 6) {
                    SEVENp++;
                } else if (SIXf < 14) {
                    SIXf++;
                } else if (SEVENd < 10) {
                    SEVENd++;
                }
                // Decremented even when every counter is full, so electrons beyond the 142 total
                // are dropped rather than looping forever.
                electrons--;
            }
        }
    }

    public void checkForSpecialCase() {
        // A special case is an electron count for which the subshell configuration does not follow the Aufbau order;
        // `specialCase` is set to true for such a case.
        if (_electrons == 24) { // Cr
             specialCase = true;
             resetAllSubshells();
             THREEd = 5;
             FOURs = 1;
             _tokenID = "3d";
             _tokenCode = 1;
             getConfigSpecial(18); // Fill the noble-gas core.
        } else if (_electrons == 29) { // Cu
            specialCase = true;
            resetAllSubshells();
            THREEd = 10;
            FOURs = 1;
            _tokenID = "3d";
            _tokenCode = 1;
            getConfigSpecial(18);
        } else if (_electrons == 41) { // Nb
            specialCase = true;
            resetAllSubshells();
            // For 41 to 47 the core of 36 fills 1s through 4p, passing 4s, 3d and 4p on the way,
            // leaving 4d and 5s to the presets.
            FOURd = 4;
            FIVEs = 1;
            _tokenID = "4d";
            _tokenCode = 1;
            getConfigSpecial(36);
        } else if (_electrons == 42) { // Mo
            specialCase = true;
            resetAllSubshells();
            FOURd = 5;
            FIVEs = 1;
            _tokenID = "4d";
            _tokenCode = 1;
            getConfigSpecial(36);
        } else if (_electrons == 44) { // Ru
            specialCase = true;
            resetAllSubshells();
            FOURd = 7;
            FIVEs = 1;
            _tokenID = "4d";
            _tokenCode = 1;
            getConfigSpecial(36);
        } else if (_electrons == 45) { // Rh
            specialCase = true;
            resetAllSubshells();
            FOURd = 8;
            FIVEs = 1;
            _tokenID = "4d";
            _tokenCode = 1;
            getConfigSpecial(36);
        } else if (_electrons == 46) { // Pd
            specialCase = true;
            resetAllSubshells();
            // This branch presets no 5s electron, so 4d10 plus the 36-electron core gives exactly
            // 46.
            FOURd = 10;
            _tokenID = "4d";
            _tokenCode = 1;
            getConfigSpecial(36);
        } else if (_electrons == 47) { // Ag
            specialCase = true;
            resetAllSubshells();
            FOURd = 10;
            FIVEs = 1;
            _tokenID = "4d";
            _tokenCode = 1;
            getConfigSpecial(36);
        } else if (_electrons == 57) { // La
            specialCase = true;
            resetAllSubshells();
            // From here the core is 54, ending at 5p; 4f, 5d and 6s come only from the presets, so
            // 57 is 54 + 1 + 2.
            FIVEd = 1;
            SIXs = 2;
            _tokenID = "5d";
            _tokenCode = 1;
            getConfigSpecial(54);
        } else if (_electrons == 58) { // Ce
            specialCase = true;
            resetAllSubshells();
            FOURf = 1;
            FIVEd = 1;
            SIXs = 2;
            _tokenID = "4f";
            _tokenCode = 1;
            getConfigSpecial(54);
        } else if (_electrons == 64) { // Gd
            specialCase = true;
            resetAllSubshells();
            FOURf = 7;
            FIVEd = 1;
            SIXs = 2;
            _tokenID = "4f";
            _tokenCode = 1;
            getConfigSpecial(54);
        } else if (_electrons == 78) { // Pt
            specialCase = true;
            resetAllSubshells();
            // 14 + 9 + 1 preset electrons on top of the 54 core give 78.
            FOURf = 14;
            FIVEd = 9;
            SIXs = 1;
            _tokenID = "4f";
            _tokenCode = 1;
            getConfigSpecial(54);
        } else if (_electrons == 79) { // Au
            specialCase = true;
            resetAllSubshells();
            FOURf = 14;
            FIVEd = 10;
            SIXs = 1;
            _tokenID = "4f";
            _tokenCode = 1;
            getConfigSpecial(54);
        } else if (_electrons == 89) { // Ac
            specialCase = true;
            resetAllSubshells();
            // The core of 86 ends at 6p, after 6s, 4f and 5d have filled; 6d1 7s2 completes 89.
            SIXd = 1;
            SEVENs = 2;
            _tokenID = "6d";
            _tokenCode = 1;
            getConfigSpecial(86);
        } else if (_electrons == 90) { // Th
            specialCase = true;
            resetAllSubshells();
            SIXd = 2;
            SEVENs = 2;
            _tokenID = "6d";
            _tokenCode = 1;
            getConfigSpecial(86);
        } else if (_electrons == 91) { // Pa
            specialCase = true;
            resetAllSubshells();
            FIVEf = 2;
            SIXd = 1;
            SEVENs = 2;
            _tokenID = "5f";
            _tokenCode = 1;
            getConfigSpecial(86);
        } else if (_electrons == 92) { // U
            specialCase = true;
            resetAllSubshells();
            FIVEf = 3;
            SIXd = 1;
            SEVENs = 2;
            _tokenID = "5f";
            _tokenCode = 1;
            getConfigSpecial(86);
        } else if (_electrons == 93) { // Np
            specialCase = true;
            resetAllSubshells();
            FIVEf = 4;
            SIXd = 1;
            SEVENs = 2;
            _tokenID = "5f";
            _tokenCode = 1;
            getConfigSpecial(86);
        } else if (_electrons == 96) { // Cm
            specialCase = true;
            resetAllSubshells();
            FIVEf = 7;
            SIXd = 1;
            SEVENs = 2;
            _tokenID = "5f";
            _tokenCode = 1;
            getConfigSpecial(86);
        } else if (_electrons == 103) { // Lr
            specialCase = true;
            resetAllSubshells();
            // 5f14 7s2 7p1 is 17 electrons, completing 103 over the 86 core.
            FIVEf = 14;
            SEVENs = 2;
            SEVENp = 1;
            _tokenID = "5f";
            _tokenCode = 1;
            getConfigSpecial(86);
        } else {
            // Only the flag is cleared here; the counters are left untouched for the caller's own
            // fill.
            specialCase = false;
        }
    }

    // Adds the given number of electrons to the subshells in Aufbau order.
    public void getConfigSpecial(int elektrona) {
        // Adds onto whatever the counters already hold rather than clearing them, which is what
        // lets checkForSpecialCase preset outer subshells first. The order matches
        // solveConfiguration, and the count decrements even when nothing is free, so a request
        // beyond the 142 capacity is cut off there.
        int electrons = elektrona;
        while (electrons > 0) {
            if (ONEs < 2) {
                ONEs++;
            } else if (TWOs < 2) {
                TWOs++;
            } else if (TWOp < 6) {
                TWOp++;
            } else if (THREEs < 2) {
                THREEs++;
            } else if (THREEp < 6) {
                THREEp++;
            } else if (FOURs < 2) {
                FOURs++;
            } else if (THREEd < 10) {
                THREEd++;
            } else if (FOURp < 6) {
                FOURp++;
            } else if (FIVEs < 2) {
                FIVEs++;
            } else if (FOURd < 10) {
                FOURd++;
            } else if (FIVEp < 6) {
                FIVEp++;
            } else if (SIXs < 2) {
                SIXs++;
            } else if (FOURf < 14) {
                FOURf++;
            } else if (FIVEd < 10) {
                FIVEd++;
            } else if (SIXp < 6) {
                SIXp++;
            } else if (SEVENs < 2) {
                SEVENs++;
            } else if (FIVEf < 14) {
                FIVEf++;
            } else if (SIXd < 10) {
                SIXd++;
            } else if (SEVENp < 6) {
                SEVENp++;
            } else if (SIXf < 14) {
                SIXf++;
            } else if (SEVENd < 10) {
                SEVENd++;
            }
            electrons--;
        }
    }

    /**
     * Zeroes every counter but leaves _electrons, _charge, specialCase and the token fields as
     * they are.
     */
    public void resetAllSubshells() {
        ONEs = 0;
        TWOs = 0;
        TWOp = 0;
        THREEs = 0;
        THREEp = 0;
        THREEd = 0;
        FOURs = 0;
        FOURp = 0;
        FOURd = 0;
        FOURf = 0;
        FIVEs = 0;
        FIVEp = 0;
        FIVEd = 0;
        FIVEf = 0;
        SIXs = 0;
        SIXp = 0;
        SIXd = 0;
        SIXf = 0;
        SEVENs = 0;
        SEVENp = 0;
        SEVENd = 0;
    }

    public String buildSolution() {
        // Each subshell is written as its two-character name followed by its count, in a fixed
        // order grouped by principal number (3d before 4s), whatever order the electrons were
        // filled in.
        String[] solutionParts = ("1s" + ONEs + " 2s" + TWOs + " 2p" + TWOp + " 3s" + THREEs + " 3p" + THREEp + " 3d" + THREEd + " 4s" + FOURs + " 4p" + FOURp + " 4d" + FOURd + " 4f" + FOURf + " 5s" + FIVEs + " 5p" + FIVEp + " 5d" + FIVEd + " 5f" + FIVEf + " 6s" + SIXs + " 6p" + SIXp + " 6d" + SIXd + " 6f" + SIXf + " 7s" + SEVENs + " 7p" + SEVENp + " 7d" + SEVENd).split(" ");
        // Splitting by subshell makes it easy to cull the subshells holding zero electrons.
        String solutionFiltered = "";
        for (int i = 0; i < solutionParts.length; i++) {
            // Dropping the two-character name leaves just the count, so "3d10" keeps "10" and only
            // a count of exactly zero is removed. For 8 electrons the result is " 1s2 2s2 2p4",
            // with a space before every kept subshell, the first included; all-zero counters yield
            // an empty string.
            if (!solutionParts[i].substring(2).equals("0")) {
                solutionFiltered += " " + solutionParts[i];
            }
        }
        return solutionFiltered;
    }

    public String getCondensedSolution() {
        String solutionCondensed;
        // The bracket chosen depends only on _electrons, by ranges ending at 2, 10, 18, 36, 54 and
        // 86; the counters of the subshells inside that core are zeroed so the filter below drops
        // them.
        if (_electrons > 2 && _electrons <= 10) {
             solutionCondensed = "[He]";
             // These assignments overwrite the stored counters, so later calls to buildSolution or
             // either formatted method see only the outer subshells until solveConfiguration
             // rebuilds them.
             ONEs = 0;
             String[] solutionParts = ("1s" + ONEs + " 2s" + TWOs + " 2p" + TWOp + " 3s" + THREEs + " 3p" + THREEp + " 3d" + THREEd + " 4s" + FOURs + " 4p" + FOURp + " 4d" + FOURd + " 4f" + FOURf + " 5s" + FIVEs + " 5p" + FIVEp + " 5d" + FIVEd + " 5f" + FIVEf + " 6s" + SIXs + " 6p" + SIXp + " 6d" + SIXd + " 6f" + SIXf + " 7s" + SEVENs + " 7p" + SEVENp + " 7d" + SEVENd).split(" ");

            for (int i = 0; i < solutionParts.length; i++) {
                if (!solutionParts[i].substring(2).equals("0")) {
                    solutionCondensed += " " + solutionParts[i];
                }
            }
        } else if (_electrons > 10 && _electrons <= 18) {
             solutionCondensed = "[Ne]";
             ONEs = 0;
             TWOs = 0;
             TWOp = 0;
             String[] solutionParts = ("1s" + ONEs + " 2s" + TWOs + " 2p" + TWOp + " 3s" + THREEs + " 3p" + THREEp + " 3d" + THREEd + " 4s" + FOURs + " 4p" + FOURp + " 4d" + FOURd + " 4f" + FOURf + " 5s" + FIVEs + " 5p" + FIVEp + " 5d" + FIVEd + " 5f" + FIVEf + " 6s" + SIXs + " 6p" + SIXp + " 6d" + SIXd + " 6f" + SIXf + " 7s" + SEVENs + " 7p" + SEVENp + " 7d" + SEVENd).split(" ");

             for (int i = 0; i < solutionParts.length; i++) {
                 if (!solutionParts[i].substring(2).equals("0")) {
                     solutionCondensed += " " + solutionParts[i];
                 }
             }
        } else if (_electrons > 18 && _electrons <= 36) {
             // For 26 electrons laid out as 3d6 4s2 above the argon core, the result is "[Ar] 3d6
             // 4s2", since the built text lists 3d before 4s.
             solutionCondensed = "[Ar]";
             ONEs = 0;
             TWOs = 0;
             TWOp = 0;
             THREEs = 0;
             THREEp = 0;
             String[] solutionParts = ("1s" + ONEs + " 2s" + TWOs + " 2p" + TWOp + " 3s" + THREEs + " 3p" + THREEp + " 3d" + THREEd + " 4s" + FOURs + " 4p" + FOURp + " 4d" + FOURd + " 4f" + FOURf + " 5s" + FIVEs + " 5p" + FIVEp + " 5d" + FIVEd + " 5f" + FIVEf + " 6s" + SIXs + " 6p" + SIXp + " 6d" + SIXd + " 6f" + SIXf + " 7s" + SEVENs + " 7p" + SEVENp + " 7d" + SEVENd).split(" ");

             for (int i = 0; i < solutionParts.length; i++) {
                 if (!solutionParts[i].substring(2).equals("0")) {
                     solutionCondensed += " " + solutionParts[i];
                 }
             }
        } else if (_electrons > 36 && _electrons <= 54) {
             solutionCondensed = "[Kr]";
             ONEs = 0;
             TWOs = 0;
             TWOp = 0;
             THREEs = 0;
             THREEp = 0;
             THREEd = 0;
             FOURs = 0;
             FOURp = 0;
             String[] solutionParts = ("1s" + ONEs + " 2s" + TWOs + " 2p" + TWOp + " 3s" + THREEs + " 3p" + THREEp + " 3d" + THREEd + " 4s" + FOURs + " 4p" + FOURp + " 4d" + FOURd + " 4f" + FOURf + " 5s" + FIVEs + " 5p" + FIVEp + " 5d" + FIVEd + " 5f" + FIVEf + " 6s" + SIXs + " 6p" + SIXp + " 6d" + SIXd + " 6f" + SIXf + " 7s" + SEVENs + " 7p" + SEVENp + " 7d" + SEVENd).split(" ");

             for (int i = 0; i < solutionParts.length; i++) {
                 if (!solutionParts[i].substring(2).equals("0")) {
                     solutionCondensed += " " + solutionParts[i];
                 }
             }
        } else if (_electrons > 54 && _electrons <= 86) {
             // 4f is not cleared for this core, so for counts from 58 up its electrons appear
             // after the bracket.
             solutionCondensed = "[Xe]";
             ONEs = 0;
             TWOs = 0;
             TWOp = 0;
             THREEs = 0;
             THREEp = 0;
             THREEd = 0;
             FOURs = 0;
             FOURp = 0;
             FOURd = 0;
             FIVEs = 0;
             FIVEp = 0;
             String[] solutionParts = ("1s" + ONEs + " 2s" + TWOs + " 2p" + TWOp + " 3s" + THREEs + " 3p" + THREEp + " 3d" + THREEd + " 4s" + FOURs + " 4p" + FOURp + " 4d" + FOURd + " 4f" + FOURf + " 5s" + FIVEs + " 5p" + FIVEp + " 5d" + FIVEd + " 5f" + FIVEf + " 6s" + SIXs + " 6p" + SIXp + " 6d" + SIXd + " 6f" + SIXf + " 7s" + SEVENs + " 7p" + SEVENp + " 7d" + SEVENd).split(" ");

             for (int i = 0; i < solutionParts.length; i++) {
                 if (!solutionParts[i].substring(2).equals("0")) {
                     solutionCondensed += " " + solutionParts[i];
                 }
             }
        } else if (_electrons > 86) {
             // This core also clears 4f, 5d, 6s and 6p; 5f and everything above stay in the
             // output.
             solutionCondensed = "[Rn]";
             ONEs = 0;
             TWOs = 0;
             TWOp = 0;
             THREEs = 0;
             THREEp = 0;
             THREEd = 0;
             FOURs = 0;
             FOURp = 0;
             FOURd = 0;
             FIVEs = 0;
             FIVEp = 0;
             FOURf = 0;
             FIVEd = 0;
             SIXs = 0;
             SIXp = 0;
             String[] solutionParts = ("1s" + ONEs + " 2s" + TWOs + " 2p" + TWOp + " 3s" + THREEs + " 3p" + THREEp + " 3d" + THREEd + " 4s" + FOURs + " 4p" + FOURp + " 4d" + FOURd + " 4f" + FOURf + " 5s" + FIVEs + " 5p" + FIVEp + " 5d" + FIVEd + " 5f" + FIVEf + " 6s" + SIXs + " 6p" + SIXp + " 6d" + SIXd + " 6f" + SIXf + " 7s" + SEVENs + " 7p" + SEVENp + " 7d" + SEVENd).split(" ");

             for (int i = 0; i < solutionParts.length; i++) {
                 if (!solutionParts[i].substring(2).equals("0")) {
                     solutionCondensed += " " + solutionParts[i];
                 }
             }
        } else {
            // For two electrons or fewer, or a negative count, no bracket is used and the text has
            // buildSolution's form, leading space included.
            solutionCondensed = "";
            String[] solutionParts = ("1s" + ONEs + " 2s" + TWOs + " 2p" + TWOp + " 3s" + THREEs + " 3p" + THREEp + " 3d" + THREEd + " 4s" + FOURs + " 4p" + FOURp + " 4d" + FOURd + " 4f" + FOURf + " 5s" + FIVEs + " 5p" + FIVEp + " 5d" + FIVEd + " 5f" + FIVEf + " 6s" + SIXs + " 6p" + SIXp + " 6d" + SIXd + " 6f" + SIXf + " 7s" + SEVENs + " 7p" + SEVENp + " 7d" + SEVENd).split(" ");

             for (int i = 0; i < solutionParts.length; i++) {
                 if (!solutionParts[i].substring(2).equals("0")) {
                     solutionCondensed += " " + solutionParts[i];
                 }
             }
        }
        return solutionCondensed;
    }

    public String getFinalSolution() {
        String formattedConfig = "";
        // Built from the current counters, so any counters cleared by getCondensedSolution are
        // missing here too.
        String unformattedConfig = buildSolution();

        // Walks the text one character at a time: each subshell letter opens a superscript, so
        // "2p6" becomes "2p<sup><small>6", and the count's digits pass through until the next
        // space emits the closing tags.
        for (int i = 0; i < unformattedConfig.length(); i++) {
            if (unformattedConfig  == "This number of electrons can no longer be sorted without detrimental uncertainty.") {
                formattedConfig = unformattedConfig;
            } else {
                // After a subshell letter, the electron count is written as a small superscript.
                if (unformattedConfig.charAt(i) == 's' || unformattedConfig.charAt(i) == 'p' || unformattedConfig.charAt(i) == 'd' || unformattedConfig.charAt(i) == 'f') {
                    formattedConfig += unformattedConfig.charAt(i) + "<sup><small>";
                } else {
                    // A space closes the superscript before the next subshell.
                    if (unformattedConfig.charAt(i) == ' ') {
                        formattedConfig += "</sup></small></font>" + unformattedConfig.charAt(i);
                    } else {
                        formattedConfig += unformattedConfig.charAt(i);
                    }
                }
            }
        }
        return formattedConfig;
    }


    /** Method to add colours to the electrons being added or removed, with built-in calls to buildSolution */
    public String getPaintedFinalSolution() {
        String formattedConfig = "";
        // Same source text as getFinalSolution, so the same counter state applies.
        String unformattedConfig = buildSolution();

        for (int i = 0; i < unformattedConfig.length(); i++) {
            if (unformattedConfig  == "This number of electrons can no longer be sorted without detrimental uncertainty.") {
                formattedConfig = unformattedConfig;
                // Hydrogen uses a different colour for added electrons.
            } else if (this.getAtomicNumber() == 1) {
                // After a subshell letter, the electron count is written as a small superscript.
                if (unformattedConfig.charAt(i) == 's' || unformattedConfig.charAt(i) == 'p' || unformattedConfig.charAt(i) == 'd' || unformattedConfig.charAt(i) == 'f') {
                    // Each subshell letter opens the superscript exactly as in getFinalSolution
                    // before any colour is considered.
                    formattedConfig += unformattedConfig.charAt(i) + "<sup><small>";

                    // Colour the subshell that last changed.
                    if (unformattedConfig.charAt(i - 1) == this._tokenID.charAt(0) && unformattedConfig.charAt(i) == this._tokenID.charAt(1)) {
                        // The letter matches only together with the digit before it, so "3d" does
                        // not colour 4d; i - 1 is always in range because the text starts with a
                        // space and each token starts with a digit. A colour tag opened here is
                        // closed by the font end tag emitted at the next space.
                        if (this._tokenCode == 1) {
                            formattedConfig += "<font color=\"#F7FE2E\">";
                        } else if (_tokenCode == 2) {
                            formattedConfig += "<font color=\"#FF0000\">";
                        }
                    }
                } else {
                    if (unformattedConfig.charAt(i) == ' ') {
                        formattedConfig += "</sup></small></font>" + unformattedConfig.charAt(i);
                    } else {
                        formattedConfig += unformattedConfig.charAt(i);
                    }
                }
            } else {
                // After a subshell letter, the electron count is written as a small superscript.
                if (unformattedConfig.charAt(i) == 's' || unformattedConfig.charAt(i) == 'p' || unformattedConfig.charAt(i) == 'd' || unformattedConfig.charAt(i) == 'f') {
                    // Same formatting as the hydrogen branch above; only the colour used for
                    // additions differs.
                    formattedConfig += unformattedConfig.charAt(i) + "<sup><small>";

                    // Colour the subshell that last changed.
                    if (unformattedConfig.charAt(i - 1) == this._tokenID.charAt(0) && unformattedConfig.charAt(i) == this._tokenID.charAt(1)) {
                        // Removals get the same colour for every element, and a _tokenCode of 0
                        // opens no tag.
                        if (this._tokenCode == 1) {
                            formattedConfig += "<font color=\"#66FF00\">";
                        } else if (_tokenCode == 2) {
                            formattedConfig += "<font color=\"#FF0000\">";
                        }
                    }
                } else {
                    // A space closes the superscript before the next subshell.
                    if (unformattedConfig.charAt(i) == ' ') {
                        formattedConfig += "</sup></small></font>" + unformattedConfig.charAt(i);
                    } else {
                        formattedConfig += unformattedConfig.charAt(i);
                    }
                }
            }
        }
        return formattedConfig;
    }
}

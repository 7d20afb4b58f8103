/*
 * Picks one candidate name by narrowing the list with four filters in a fixed order: non-negative
 * index, type 1, flag 0, then highest level. Each filter returns its input unchanged when nothing
 * would remain, so a non-empty list never becomes empty. The highest score then wins, and an empty
 * input yields "".
 */
package pi;

import java.util.ArrayList;
import java.util.List;

import ni.OptimizationCandidate;
import si.LogHelper;

public class OptimizationSelector {

    public String selectBestName(List<OptimizationCandidate> candidates) {
        // Erlaubte sollen gefiltert werden und immer ein Ergebnis liefern, wenn vorhanden
        candidates = filterNonNegative(candidates);
        candidates = filterTypeOne(candidates);
        candidates = filterZeroFlag(candidates);
        candidates = filterHighestLevel(candidates);

        int maxScore = Integer.MIN_VALUE;
        String bestName = "";

        if (candidates.size() > 0) {
            for (OptimizationCandidate candidate: candidates) {
                // The >= test sends ties to the later candidate: with scores 5, 7, 7 the second 7
                // wins. Starting at MIN_VALUE lets any score match.
                if (candidate.getScore() >= maxScore) {
                    maxScore = candidate.getScore();
                    bestName = candidate.getName();
                }
            }
        }
        return bestName;
    }

    public final List<OptimizationCandidate> filterHighestLevel(List<OptimizationCandidate> optCandidates) {
        List<OptimizationCandidate> highestLevels = new ArrayList<>();
        // numLevel starts at 0, so a negative level is always skipped. For levels 2, 1, 3, 3 the
        // list becomes [2], then 1 is skipped, then 3 clears it, leaving [3, 3]. If every level is
        // negative, the input is returned.
        int numLevel = 0;

        for (OptimizationCandidate candidate : optCandidates) {

            if (candidate.getLevel() > numLevel) {
                highestLevels.clear();
                numLevel = candidate.getLevel();
            } else if (candidate.getLevel() != numLevel) {
                LogHelper.logger.log("OptimizationCenter", "condition Low level");
                continue;
            }

            highestLevels.add(candidate);
        }
        if (!highestLevels.isEmpty())
            optCandidates = highestLevels;

        return optCandidates;
    }

    public final List<OptimizationCandidate> filterZeroFlag(List<OptimizationCandidate> optCandidates) {
        List<OptimizationCandidate> zeroFlags = new ArrayList<>();

        for (OptimizationCandidate candidate : optCandidates) {
            if (candidate.getFlag() == 0) {
                zeroFlags.add(candidate);
            }
        }
        if (!zeroFlags.isEmpty())
            optCandidates = zeroFlags;

        return optCandidates;
    }

    public final List<OptimizationCandidate> filterTypeOne(List<OptimizationCandidate> optCandidates) {
        List<OptimizationCandidate> oneTypes = new ArrayList<>();

        for (OptimizationCandidate candidate : optCandidates) {
            if (candidate.getType() == 1) {
                oneTypes.add(candidate);
            }
        }
        if (!oneTypes.isEmpty())
            optCandidates = oneTypes;

        return optCandidates;
    }

    public final List<OptimizationCandidate> filterNonNegative(List<OptimizationCandidate> optCandidates) {
        List<OptimizationCandidate> nonNegativeIndex = new ArrayList<>();
        for (OptimizationCandidate candidate : optCandidates) {
            if (candidate.getIndex() > -1 ) {
                nonNegativeIndex.add(candidate);
            }
        }
        // If this filter would remove every candidate, the unfiltered list is passed on instead.
        if (!nonNegativeIndex.isEmpty())
            optCandidates = nonNegativeIndex;

        return optCandidates;
    }
}

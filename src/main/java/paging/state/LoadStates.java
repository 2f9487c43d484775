/*
 * Immutable triple of paging load states for refresh, prepend and append, compared by value.
 * modifyState returns a new instance in which only the state for the given LoadType is replaced.
 * It does this through copyDefault, whose bit mask picks which states are kept from the current
 * instance. EMPTY holds NotLoading(false) in all three slots and is returned both by getEmpty and
 * by the Companion.
 */
package paging.state;

import androidx.paging.LoadState;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class LoadStates {
    public static final LoadStates.Companion Companion = new LoadStates.Companion();
    private final LoadState refresh;
    private final LoadState prepend;
    private final LoadState append;
    private static final LoadStates EMPTY;

    public LoadStates(LoadState refresh, LoadState prepend, LoadState append) {
        this.refresh = refresh;
        this.prepend = prepend;
        this.append = append;
    }

    public static final LoadStates getEmpty() {
        return EMPTY;
    }

    // Each bit set in mask keeps the corresponding state of the given states instead of the argument.
    public static LoadStates copyDefault(LoadStates states, LoadState refresh, LoadState prepend, LoadState append, int mask, Object marker) {
        // Bit 1 is refresh, 2 is prepend and 4 is append; for example, mask 6 keeps prepend and
        // append from states and takes refresh from the argument.
        if ((mask & 1) != 0) {
            refresh = states.refresh;
        }

        if ((mask & 2) != 0) {
            prepend = states.prepend;
        }

        if ((mask & 4) != 0) {
            append = states.append;
        }

        return states.copy(refresh, prepend, append);
    }

    public final LoadStates copy(LoadState refresh, LoadState prepend, LoadState append) {
        return new LoadStates(refresh, prepend, append);
    }

    public String toString() {
        return "LoadStates(refresh=" + this.refresh + ", prepend=" + this.prepend + ", append=" + this.append + ")";
    }

    public int hashCode() {
        // Combines the hashes as ((refresh*31)+prepend)*31+append, using the same three fields
        // that equals compares.
        return (this.refresh.hashCode() * 31 + this.prepend.hashCode()) * 31 + this.append.hashCode();
    }

    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise other must be a LoadStates whose three
        // states all match.
        if (this != other) {
            if (other instanceof LoadStates) {
                LoadStates states = (LoadStates)other;
                if (Objects.equals(this.refresh, states.refresh) && Objects.equals(this.prepend, states.prepend) && Objects.equals(this.append, states.append)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    public final LoadState getRefresh() {
        return this.refresh;
    }

    public final LoadState getPrepend() {
        return this.prepend;
    }

    public final LoadState getAppend() {
        return this.append;
    }

    public final LoadStates modifyState(LoadType loadType, LoadState newState) {
        LoadStates states;
        // Switching on the ordinal ties each case to LoadType's declaration order REFRESH,
        // PREPEND, APPEND, so reordering the enum would change which slot gets replaced.
        switch(loadType.ordinal()) {
            case 0:
                // Mask 6 (binary 110) keeps prepend and append, so only refresh becomes newState;
                // the null arguments are overwritten by the kept values.
                states = copyDefault(this, newState, (LoadState)null, (LoadState)null, 6, (Object)null);
                break;
            case 1:
                // Mask 5 (1 plus 4) keeps refresh and append, so only prepend becomes newState.
                states = copyDefault(this, (LoadState)null, newState, (LoadState)null, 5, (Object)null);
                break;
            case 2:
                // Mask 3 (1 plus 2) keeps refresh and prepend, so only append becomes newState.
                states = copyDefault(this, (LoadState)null, (LoadState)null, newState, 3, (Object)null);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return states;
    }

    static {
        EMPTY = new LoadStates(new LoadState.NotLoading(false), new LoadState.NotLoading(false), new LoadState.NotLoading(false));
    }

    public static final class Companion {
        private Companion() {
        }

        public final LoadStates getEmpty() {
            return LoadStates.EMPTY;
        }
    }
}

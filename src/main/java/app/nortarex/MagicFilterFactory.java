/*
 * Maps a filter type to a new render-parameter object for that filter, or to null when no filter
 * applies. It also records the last requested type in a shared static field.
 */
package app.nortarex;

import filters.AntiqueFilter;
import filters.BrannanFilter;
import filters.CoolFilter;
import filters.FreudFilter;
import filters.HefeFilter;
import filters.HudsonFilter;
import filters.InkwellFilter;
import filters.N1977Filter;
import filters.NashvilleFilter;

import com.dalretec.record.nortarex.helper.MagicFilterType;

import render.RenderParams;

public class MagicFilterFactory {

    /**
     * Every non-null call to createFilter updates this, including NONE, so it holds the last type
     * requested rather than whether a filter object was made.
     */
    public static MagicFilterType currentFilter = MagicFilterType.NONE;

    public static RenderParams createFilter(MagicFilterType type) {
        // A null type returns before currentFilter is touched, so the previous value stays.
        if(type == null){
           return null;
        }
        currentFilter = type;
        switch (type) {
            case ANTIQUE:
                return new AntiqueFilter();
            case BRANNAN:
                return new BrannanFilter();
            case FREUD:
                return new FreudFilter();
            case HEFE:
                return new HefeFilter();
            case HUDSON:
                return new HudsonFilter();
            case INKWELL:
                return new InkwellFilter();
            case N1977:
                return new N1977Filter();
            case NASHVILLE:
                return new NashvilleFilter();
            case COOL:
                return new CoolFilter();
            case WARM:
                return new WarmFilter();
            // NONE and any unlisted constant yield null, so callers must handle a null result as
            // no filter.
            case NONE:
            default:
                return null;
        }
    }

    /**
     * Declares no members of its own, so it carries only what RenderParams provides.
     */
    public static class WarmFilter extends RenderParams {

    }
}

package app.truck.share;

public class LabelResourceMapper {
    // returns the resource id of the label image for the given index
    public static int getLabelResId(boolean isEnable,int index){
        // When isEnable is true the index is ignored and one fixed id is returned.
        if(isEnable) return 2131624355;
        switch (index){
            case 0: return 2131624356;
            case 1: return 2131624364;
            case 2: return 2131624365;
            case 3: return 2131624366;
            case 4: return 2131624367;
            case 5: return 2131624368;
            case 6: return 2131624369;
            case 7: return 2131624370;
            case 8: return 2131624371;
            case 9: return 2131624357;
            case 10: return 2131624358;
            case 11: return 2131624359;
            case 12: return 2131624360;
            case 13: return 2131624361;
            case 14: return 2131624362;
            // Any index outside 0 to 14, including negatives, gets this id.
            default: return 2131624363;
        }
    }
}

/*
 * Maps four route preference flags to a numeric strategy type and a Chinese description, returned
 * together as a RouteStrategy. Nine flag combinations are recognized, and every other combination
 * falls back to type 0 with the default description.
 */
package app.util;

/**
 * 路线策略工具类
 */
public class RouteStrategyUtil {

    public static RouteStrategy buildStrategy(boolean isAvoidCongestion, boolean isAvoidFee,
                                              boolean isAvoidHighway, boolean isHighLevelFirst) {
        int type = 0;
        String description = "智能推荐";
        // Each branch tests all four flags, so the branch order does not affect the result.
        // High-level-first pairs only with avoiding congestion: for example, avoiding fees plus
        // high-level-first matches no branch and yields type 0, as does all flags false.
        if (isAvoidCongestion && !isAvoidFee && !isAvoidHighway && !isHighLevelFirst) {
            type = 1;
            description = "躲避拥堵";
        } else if (isAvoidCongestion && isAvoidFee && !isAvoidHighway && !isHighLevelFirst) {
            type = 6;
            description = "躲避拥堵，避免收费";
        } else if (isAvoidCongestion && isAvoidFee && isAvoidHighway && !isHighLevelFirst) {
            type = 7;
            description = "躲避拥堵，避免收费，不走高速";
        } else if (isAvoidCongestion && !isAvoidFee && isAvoidHighway && !isHighLevelFirst) {
            type = 4;
            description = "躲避拥堵，不走高速";
        } else if (isAvoidCongestion && !isAvoidFee && !isAvoidHighway && isHighLevelFirst) {
            type = 9;
            description = "躲避拥堵，高速优先";
        } else if (!isAvoidCongestion && isAvoidFee && !isAvoidHighway && !isHighLevelFirst) {
            type = 3;
            description = "避免收费";
        } else if (!isAvoidCongestion && isAvoidFee && isAvoidHighway && !isHighLevelFirst) {
            type = 5;
            description = "避免收费，不走高速";
        } else if (!isAvoidCongestion && !isAvoidFee && isAvoidHighway && !isHighLevelFirst) {
            type = 2;
            description = "不走高速";
        } else if (!isAvoidCongestion && !isAvoidFee && !isAvoidHighway && isHighLevelFirst) {
            type = 8;
            description = "高速优先";
        }
        return new RouteStrategy(type, description);
    }

    /**
     * Plain holder whose public fields can be reassigned after construction.
     */
    public static class RouteStrategy {
        public RouteStrategy(int type, String description) {
            this.type = type;
            this.description = description;
        }

        public int type;

        public String description;

    }
}

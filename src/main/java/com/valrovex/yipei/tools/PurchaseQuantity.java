/*
 * Fits a purchase quantity for a good to its packaging and limits, and reports what changed
 * through a status code. increaseQuantity and decreaseQuantity move the count by one step and then
 * call validateQuantity. It runs computeQuantity, which rounds against the piece size in
 * middle-pack units, caps by stock and maximum or raises to the default quantity, and then shows
 * the toast that matches the status.
 */
package com.valrovex.yipei.tools;

import android.content.Context;

import com.valrovex.yipei.bean.goods.IGood;

import app.startup.ToastUtil;

public class PurchaseQuantity {

    /**
     * Percentage of the piece size that a leftover tail must reach to count as a whole piece. At
     * 100, the tail must equal a full piece.
     */
    private static int thresholdPercent = 100;


    public static QuantityResult increaseQuantity(Context context, IGood good, int currentNum) {
        int newNum = currentNum + getStepSize(currentNum, good, 1);
        return validateQuantity(context, good, newNum, 1);
    }

    public static QuantityResult decreaseQuantity(Context context, IGood good, int currentNum) {
        int newNum = currentNum - getStepSize(currentNum, good, -1);
        return validateQuantity(context, good, newNum, -1);
    }

    /**
     * A buyType above 0 rounds up, as when adding; any other value rounds down, as when removing.
     * Toast errors are swallowed, so the result is returned in any case.
     */
    public static QuantityResult validateQuantity(Context context, IGood good, int num, int buyType) {
        QuantityResult result = computeQuantity(good, num, buyType);
        try {
            switch (result.status) {
                case 1:
                    ToastUtil.logError(context, "该商品最大购买数量" + good.getStockNum());
                    break;
                case 2:
                    ToastUtil.logError(context, "该产品购买量不能高于" + good.getMaxNum());
                    break;
                case 3:
                    ToastUtil.logError(context, "商品数量不为中包装整数倍");
                    break;
                case 4:
                    ToastUtil.logError(context, "购买量不得低于最低购买量");
                    break;
                case 5:
                    ToastUtil.logInfo(context, "您所选择的数量已接近件装量，为避免拆零引起运输破损，系统自动调整为整件。");
                    break;
            }
        } catch (Exception ex) {
            // Ignore
        }
        return result;
    }

    /**
     * Uses the middle-pack size, then the minimum, then 1. computeQuantity's rounding step instead
     * falls back straight to 1 when there is no middle pack.
     */
    private static int getStepSize(int num, IGood good, int buyType) {
        if (good.getMiddleNum() > 0) {
            return good.getMiddleNum();
        } else if (good.getMinNum() > 0) {
            return good.getMinNum();
        } else {
            return 1;
        }
    }

    public static int getDefaultQuantity(IGood good) {
        // Example: a minimum of 5 with stock 3 gives 3. Stock is tested before the maximum, so a
        // larger stock is returned even when the maximum is lower.
        int defaultQuantity = good.getMinNum() > 0 ? good.getMinNum() : good.getMiddleNum();
        if (defaultQuantity > good.getStockNum()) {
            return good.getStockNum();
        } else if (defaultQuantity > good.getMaxNum()) {
            return good.getMaxNum();
        } else {
            return defaultQuantity;
        }
    }

    public static int getPackageAlignedQuantity(IGood good) {
        // Example with piece size 10: a minimum of 3 gives 10 % 3 = 1, so the result is 9. A
        // minimum of 5 divides evenly, so one step is removed, giving 5. The result is the largest
        // multiple below the threshold amount.
        int dividend = thresholdPercent * good.getPieceNum() / 100;
        if (good.getMinNum() > 1) {
            if (dividend % good.getMinNum() > 0 || dividend * 100 < thresholdPercent * good.getPieceNum()) {
                return dividend / good.getMinNum() * good.getMinNum();
            } else {
                return (dividend / good.getMinNum()) * good.getMinNum() - good.getMinNum();
            }
        } else {
            if (dividend % good.getMiddleNum() > 0 || dividend * 100 < thresholdPercent * good.getPieceNum()) {
                return (dividend / good.getMiddleNum()) * good.getMiddleNum();
            } else {
                return (dividend / good.getMiddleNum()) * good.getMiddleNum() - good.getMiddleNum();
            }
        }
    }

    private static QuantityResult checkStockAndMax(int buyNum, IGood good) {
        QuantityResult result = new QuantityResult();
        // Returns null when buyNum is within both limits. Otherwise the lower limit applies:
        // maximum 50, stock 20 and buyNum 30 give status 1 with 20. A tie goes to stock.
        if (buyNum > good.getMaxNum() || buyNum > good.getStockNum()) {
            if (good.getMaxNum() >= good.getStockNum()) {
                result.status = 1;
                result.num = good.getStockNum();
            } else {
                result.status = 2;
                result.num = good.getMaxNum();
            }
            return result;
        }
        return null;
    }

    public static QuantityResult computeAdjustedQuantity(IGood good, int buyNum, int buyType, int stepSize) {
        int status = 0;
        int pieceNum = good.getPieceNum();
        // pieceNum is a divisor, so the good needs a positive piece size. Example: 19 with piece
        // size 10 and step 4 gives piece 1, remainder 9 and step 2.
        int piece = buyNum / pieceNum;
        int remainder = buyNum % pieceNum;
        int step = remainder / stepSize;
        if (buyType > 0) {
            QuantityResult checkResult = checkStockAndMax(buyNum, good);
            if (checkResult != null) {
                // 超过最大值或库存，直接返回最大值或库存
                return checkResult;
            } else {
                // Rounding up: remainder 9 with step 4 becomes 3 steps, or 12 units. That reaches
                // the threshold of 10, so the count becomes 2 pieces, 20, with status 5. Remainder
                // 7 with step 3 becomes 9, giving 19.
                step = remainder % stepSize != 0 ? step + 1 : step;
                int stepNum = step * stepSize;
                // This check uses the rounded-up tail before it is promoted to a whole piece, so
                // in the first example 22 must fit within the limits.
                checkResult = checkStockAndMax(piece * pieceNum + stepNum, good);
                if (checkResult != null) {
                    // 尾数向上取整后超过最大值或库存，直接返回最大值或库存
                    return checkResult;
                }
                int purchaseNum;
                if (stepNum * 100 < thresholdPercent * pieceNum) {
                    // 尾数小于件装量阈值，保留尾数
                    purchaseNum = piece * pieceNum + step * stepSize;
                } else {
                    // 尾数达到件装量阈值，变成整件
                    piece++;
                    status = 5;
                    purchaseNum = piece * pieceNum;
                }
                checkResult = checkStockAndMax(purchaseNum, good);
                if (checkResult != null) {
                    return checkResult;
                }
                return new QuantityResult(purchaseNum, status);
            }
        } else {
            int purchaseNum = piece * pieceNum + (step) * stepSize;
            // Rounding down truncates the tail to whole steps. Any result below the default
            // quantity is raised to it with status 4.
            if (purchaseNum < getDefaultQuantity(good)) {
                status = 4;
                return new QuantityResult(getDefaultQuantity(good), status);
            } else if (purchaseNum < getDefaultQuantity(good)) {
                status = 4;
                return new QuantityResult(getDefaultQuantity(good), status);
            } else {
                if (step * stepSize * 100 >= pieceNum * thresholdPercent) {
                    // 尾数达到件装量阈值，按件装量对齐
                    step = getPackageAlignedQuantity(good) / stepSize;
                }
                purchaseNum = piece * pieceNum + (step) * stepSize;
                if (purchaseNum < getDefaultQuantity(good)) {
                    status = 4;
                    return new QuantityResult(getDefaultQuantity(good), status);
                }
                return new QuantityResult(purchaseNum, status);
            }
        }
    }

    public static QuantityResult computeQuantity(IGood good, int buyNum, int buyType) {
        if (good.getMiddleNum() > 0) {
            // 按中包装数量步进
            return computeAdjustedQuantity(good, buyNum, buyType, good.getMiddleNum());
        } else {
            // 规格中包装为空，用1代替
            return computeAdjustedQuantity(good, buyNum, buyType, 1);
        }
    }

    public static class QuantityResult {

        public QuantityResult(int num, int status) {
            this.num = num;
            this.status = status;
        }

        public QuantityResult() {
        }

        /**
         * 购买量计算结果
         */
        public int num = 0;
        /**
         * 购买量计算结果状态：
         * 0：正常；
         * 1：超出库存（库存不大于max），数量取库存；
         * 2：超出max，数量取max；
         * 3：中包装数量不为整数倍；
         * 4：低于起购量；
         * 5：加购买量时，尾数达到件装量，调整为整件；
         */
        public int status = 0;

        public int getNum() {
            return num;
        }

        public String getNumText() {
            return PriceFormatter.format(num);
        };
    }

}

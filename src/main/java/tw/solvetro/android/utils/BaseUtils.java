/*
 * Static helpers: null-or-blank checks, trimming a character from both ends, random digit strings
 * and two-decimal formatting.
 */
package tw.solvetro.android.utils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public class BaseUtils
{


	/**
	 * 去除字符串首尾的特定字符
	 */
	public static String deleteTrmlChar(String target, String deleteChar) {
		if (isEmpty(target)) {
			target = "";
			return target;
		}

		if (isEmpty(deleteChar)) {
			return target;
		}

		if (!target.contains(deleteChar)) {
			return target;
		}

		// Removes one matching character at each end; e.g. ",a,b," with "," becomes "a,b," here
		// and "a,b" below.
		if (target.indexOf(deleteChar) == 0) {
			target = target.substring(1, target.length());
		}


		if (target.lastIndexOf(deleteChar) != -1 &&
				target.lastIndexOf(deleteChar) == target.length() - 1
				) {
			target = target.substring(0, target.length() - 1);
		}

		return target;
	}


			/**
             * 判断字符串是否为空
             */
            public static boolean isEmpty(String item) {
                // Null, whitespace-only and the literal "null" (after trimming) all count as
                // empty.
                if (item == null || item.trim().equals("") || item.trim().length() <= 0
                        || item.trim().equals("null")) {
                    return true;
                }
                return false;
            }


            public static <D> boolean isEmpty(List<D> list) {
                return (list == null || list.isEmpty());
            }


			/**
             * 获得length位随机数
             */
            public static String getRandom(int length) {
                StringBuilder stringBuilder = new StringBuilder("");
                Random random = new Random();
                for (int i = 0; i < length; i++) {
                    // Each position is a digit 0–9, so leading zeros occur; a length of 0 or less
                    // gives an empty string.
                    stringBuilder.append(random.nextInt(10));
                }
                return stringBuilder.toString();
            }

			/**
			 * 保留两位小数
			 */
			public static String keepTwoDecimalDigits(double number) {
				// Always two decimals with at least one integer digit; e.g. 0.5 gives "0.50" and
				// 3.14159 gives "3.14".
				return new DecimalFormat("#0.00").format(number);
			}
		}

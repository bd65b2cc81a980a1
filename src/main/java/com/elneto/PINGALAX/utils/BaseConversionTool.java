/*
 * Converts between bytes, hex strings and characters, and packs a date-time into hex. Byte/hex
 * conversions use two characters per byte, and the ASCII methods map each byte value to one char.
 * rearrangeString swaps the halves of each four-character group, and localDateTimeToHexString
 * writes each date field as fixed-width uppercase hex. The methods share no state and can be
 * called in any order.
 */
package com.elneto.PINGALAX.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class BaseConversionTool {

    public BaseConversionTool() {
    }

    public StringBuilder binary2HexadecimalSting(byte[] binary) {
        StringBuilder hexStringBuilder = new StringBuilder();

        for (byte b : binary) {
            // Masking with 0xFF maps a negative byte into 0..255, so -1 becomes "ff" rather than
            // "ffffffff".
            String hexString = Integer.toHexString(b & 0xFF);
            // Pads single-digit values: 10 gives "a", then "0a", so every byte takes exactly two
            // characters.
            if (hexString.length() == 1) {
                hexString = '0' + hexString;
            }
            hexStringBuilder.append(hexString);
        }
        return hexStringBuilder;
    }

    public byte[] hexStringToByteArray(String hex) {
        byte[] output = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            // Each pair becomes one byte: "1f" gives (1 << 4) + 15 = 31. With an odd length,
            // charAt(i + 1) throws on the last character.
            output[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) +
                    Character.digit(hex.charAt(i + 1), 16));
        }
        return output;
    }

    public String binary2StringAccordASC(byte[] binary) {
        StringBuilder temp = new StringBuilder();
        for (byte b : binary) {
            // Each byte value 0..255 becomes the char with that code, so the result has one char
            // per input byte.
            temp.append((char) (b & 0XFF));
        }
        return temp.toString();
    }

    public String hexToAscii(String hexStr) {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < hexStr.length(); i += 2) {
            String str = hexStr.substring(i, i + 2);
            output.append((char) Integer.parseInt(str, 16));
        }
        return output.toString();
    }

    public String rearrangeString(String str) {
        StringBuilder rearrangedStr = new StringBuilder();
        // Swaps the two-character halves of each four-character group: "1234abcd" becomes
        // "3412cdab". A tail shorter than four characters is copied unchanged, so "123456" becomes
        // "341256".
        for (int i = 0; i < str.length(); i += 4) {
            if ((i + 4) <= str.length()) {
                String subStr = str.substring(i, i + 4);
                String firstTwoChars = subStr.substring(0, 2);
                String restOfChars = subStr.substring(2);
                rearrangedStr.append(restOfChars).append(firstTwoChars);
            } else {
                rearrangedStr.append(str.substring(i));
            }
        }
        return rearrangedStr.toString();
    }

    public String localDateTimeToHexString(LocalDateTime localDateTime) {
        // The fixed substring positions below depend on this pattern yielding exactly four year
        // digits followed by two digits per field.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("uuuuMMddHHmmss");
        String dateTimeString = localDateTime.format(formatter);
        StringBuilder stringBuilder = new StringBuilder();
        int year = Integer.parseInt(dateTimeString.substring(0, 4));
        // The year fills four hex digits and every other field two, for example minute 30 gives
        // "1E" and hour 9 gives "09", making fourteen characters for a four-digit year.
        stringBuilder.append(String.format("%04X", year));
        int month = Integer.parseInt(dateTimeString.substring(4, 6));
        stringBuilder.append(String.format("%02X", month));
        int day = Integer.parseInt(dateTimeString.substring(6, 8));
        stringBuilder.append(String.format("%02X", day));
        int hour = Integer.parseInt(dateTimeString.substring(8, 10));
        stringBuilder.append(String.format("%02X", hour));
        int minute = Integer.parseInt(dateTimeString.substring(10, 12));
        stringBuilder.append(String.format("%02X", minute));
        int second = Integer.parseInt(dateTimeString.substring(12, 14));
        stringBuilder.append(String.format("%02X", second));
        return stringBuilder.toString();
    }

}

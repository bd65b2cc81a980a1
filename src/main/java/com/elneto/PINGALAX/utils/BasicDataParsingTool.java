/*
 * Parses hex strings into model objects. A single setting is a four-character key followed by a
 * hex value, written into one ControllerData field chosen by the key. A full snapshot is cut into
 * hex segments by a length sequence, and the values are assigned by reflection to
 * RealTimeDataMonitor or ControllerData fields in FieldOrder annotation order. History payloads
 * are split into 36-character records whose timestamps are hex-coded. splitString,
 * setValuesInOrder and hexadecimalToDecimal are static helpers used by the instance parsers.
 */
package com.elneto.PINGALAX.utils;

import android.util.Log;

import com.elneto.PINGALAX.models.ControllerData;
import com.elneto.PINGALAX.models.FieldOrder;
import com.elneto.PINGALAX.models.HistoricalChargingData;
import com.elneto.PINGALAX.models.RealTimeDataMonitor;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class BasicDataParsingTool {


    public ControllerData getNewAnalysisData(String baseData, ControllerData data) {

        // Keys are compared as lowercase text, so "000A" matches no case and returns data
        // unchanged. For example, "00050050" sets charge_limit to 0x50 = 80.
        String key = baseData.substring(0, 4);
        // The value is everything after the key. An empty or non-hex remainder throws
        // NumberFormatException before any field changes.
        Integer value = hexadecimalToDecimal(baseData.substring(4));

        switch (key) {
            case "0001":
                data.setAd_state(value);
                break;
            case "0002":
                data.setDc_state(value);
                break;
            case "0004":
                data.setAc_charge_power(value);
                break;
            case "0005":
                data.setCharge_limit(value);
                break;
            case "0006":
                data.setDischarge_limit(value);
                break;
            case "0008":
                data.setKey_sound(value);
                break;
            case "0009":
                data.setDevice_standby_time(value);
                break;
            case "0010":
                data.setLed_state(value);
                break;
            case "000a":
                data.setScreen_rest_time(value);
                break;
            case "000b":
                data.setAc_standby_time(value);
                break;
        }

        return data;
    }

    public static int hexadecimalToDecimal(String hexNumber) {
        return Integer.parseInt(hexNumber, 16);
    }

    public RealTimeDataMonitor baseData2RealTimeDataMonitor(StringBuilder source, int[] sequence) throws IllegalAccessException {
        // The sequence must give one length per annotated field in FieldOrder order, because
        // setValuesInOrder assigns values by index.
        int[] parsedValues = splitString(source, sequence);
        RealTimeDataMonitor realTimeDataMonitor = new RealTimeDataMonitor();
        setValuesInOrder(realTimeDataMonitor, parsedValues);
        return realTimeDataMonitor;
    }

    public ControllerData baseData2ControllerData(StringBuilder source, int[] sequence) throws IllegalAccessException {
        int[] parsedValues = splitString(source, sequence);
        ControllerData data = new ControllerData();
        setValuesInOrder(data, parsedValues);
        return data;
    }

    /**
     * Sorts the declared fields by their FieldOrder value and assigns values[i] to the i-th field.
     * Every declared field needs the annotation, otherwise requireNonNull throws. values must have
     * at least as many entries as there are fields.
     */
    public static void setValuesInOrder(Object object, int[] values) throws IllegalAccessException {
        Class<?> objClass = object.getClass();
        Field[] fields = objClass.getDeclaredFields();

        // 根据注解中定义的顺序对属性进行排序
        Arrays.sort(fields, Comparator.comparingInt(field -> {
            FieldOrder orderAnnotation = field.getAnnotation(FieldOrder.class);
            return Objects.requireNonNull(orderAnnotation).value();
        }));

        // 将指定数组中的值按照顺序对应到属性中
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            // Lets private fields be written; without it, set would throw IllegalAccessException.
            field.setAccessible(true);
            field.set(object, values[i]);
        }
    }

    /**
     * Reads consecutive hex segments of the given lengths: "00FF0A" with {4, 2} yields {255, 10}.
     * Characters past the summed lengths are ignored, and lengths running past the source throw.
     */
    public static int[] splitString(StringBuilder source, int[] sequence) {
        List<Integer> result = new ArrayList<>();
        int startIndex = 0;

        for (int segmentLength : sequence) {
            String hexSegment = source.substring(startIndex, startIndex + segmentLength);
            int decimal = Integer.parseInt(hexSegment, 16);
            result.add(decimal);
            startIndex += segmentLength;
        }

        int[] retIntArray = new int[result.size()];
        for (int i = 0; i < result.size(); i++) {
            retIntArray[i] = result.get(i);
        }

        return retIntArray;
    }


    public List<HistoricalChargingData> handlerHistoryData(String baseData) {

        // 计算 baseData 的总长度
        int totalLength = baseData.length();

        // 每一组数据的长度：36 个字符
        int chunkSize = 36;

        // 计算有多少个完整的 36 字符组
        // A shorter final group is a partial record, so it is not counted.
        int numOfChunks = totalLength / chunkSize;

        List<HistoricalChargingData> list = new ArrayList<>();

        // 遍历每一组 36 个字符数据
        for (int i = 0; i < numOfChunks; i++) {
            // For example, a record of "0001", fourteen start-time characters, fourteen stop-time
            // characters and "0064" gives ID 1 and capacity 100.
            HistoricalChargingData data = new HistoricalChargingData();

            // 计算当前组的起始索引和结束索引
            int startIndex = i * chunkSize;
            // Only full chunks are iterated, so this min never shortens a chunk and each one is
            // exactly 36 characters.
            int endIndex = Math.min(startIndex + chunkSize, totalLength);

            // 提取当前组的数据
            String chunk = baseData.substring(startIndex, endIndex);

            // 按照协议解析出各个字段
            int id = Integer.valueOf(chunk.substring(0, 4), 16);   // ID：2 个字节，即前 4 个字符
            LocalDateTime chargingStartTime = timeString2Date(chunk.substring(4, 18)); // 充电开始时间：7 个字节，即接下来的 14 个字符
            LocalDateTime chargingStopTime = timeString2Date(chunk.substring(18, 32)); // 充电结束时间：7 个字节，即接下来的 14 个字符
            int chargingCapacity = Integer.valueOf(chunk.substring(32), 16); // 充电量：2 个字节，即最后的 4 个字符

            data.setID(id);
            data.setChargingStartTime(chargingStartTime);
            data.setChargingStopTime(chargingStopTime);
            data.setChargingCapacity(chargingCapacity);
            list.add(data);
        }

        return list;
    }

    /**
     * Decodes seven hex-coded bytes into fields, then rebuilds and parses a decimal text form. The
     * formatter rejects out-of-range values such as month 0x0D (13); these are logged and give
     * null.
     */
    public LocalDateTime timeString2Date(String hexDate) {
        // 提取每一部分的十六进制字符串
        String yearHex = hexDate.substring(0, 4);
        String monthHex = hexDate.substring(4, 6);
        String dayHex = hexDate.substring(6, 8);
        String hourHex = hexDate.substring(8, 10);
        String minuteHex = hexDate.substring(10, 12);
        String secondHex = hexDate.substring(12, 14);

        // 将十六进制转换为十进制整数
        int year = Integer.parseInt(yearHex, 16);
        int month = Integer.parseInt(monthHex, 16);
        int day = Integer.parseInt(dayHex, 16);
        int hour = Integer.parseInt(hourHex, 16);
        int minute = Integer.parseInt(minuteHex, 16);
        int second = Integer.parseInt(secondHex, 16);

        String dateTimeString = String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

        LocalDateTime dateTime = null;
        try {
            dateTime = LocalDateTime.parse(dateTimeString, formatter);
        } catch (DateTimeParseException e) {
            Log.i("DeveloperInfo", "Invalid datetime string:" + dateTimeString);
        }
        // null means the timestamp could not be parsed, so handlerHistoryData can store a null
        // start or stop time.
        return dateTime;
    }

}

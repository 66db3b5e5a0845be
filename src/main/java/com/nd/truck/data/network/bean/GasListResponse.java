/*
 * Parsed reply for a paged list of stations: code and msg sit at the top, and the "data" key fills
 * a GasList. GasList holds paging fields (current, pages, size, total, searchCount) and a
 * "records" array of GasStation entries. Each station carries address parts, logos, three prices,
 * a distance, coordinates and an oilNo. Missing numeric keys read as 0 and missing strings as
 * null. A station sent without prices therefore looks the same as one priced at zero.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GasListResponse {
    /**
     * code is an int here, while HelpDetailsResponse declares its code as a long.
     */
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    /**
     * The JSON key is "data" while the field and its accessors are named gasList. Keep the
     * annotation when renaming the field.
     */
    @SerializedName("data")
    public GasList gasList;

    public int getCode() {
        return code;
    }

    public GasList getGasList() {
        return gasList;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGasList(GasList gasList) {
        this.gasList = gasList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * GasList is an inner class, so each instance holds a reference to an enclosing
     * GasListResponse.
     */
    public class GasList{
        @SerializedName("current")
        public int current;

        /**
         * pages, size and total are taken as the server reports them. No method here derives one
         * from the others or checks that current lies within pages.
         */
        @SerializedName("pages")
        public int pages;

        /**
         * Maps the "records" array. It stays null, not empty, if the key is absent, and
         * getGasStations returns it unguarded.
         */
        @SerializedName("records")
        public List<GasStation> gasStations;

        /**
         * A boolean primitive, so a missing key reads as false.
         */
        @SerializedName("searchCount")
        public boolean searchCount;

        @SerializedName("size")
        public int size;

        @SerializedName("total")
        public int total;

        public int getCurrent() {
            return current;
        }

        public List<GasStation> getGasStations() {
            return gasStations;
        }

        public int getPages() {
            return pages;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setGasStations(List<GasStation> gasStations) {
            this.gasStations = gasStations;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }


    /**
     * Station values are plain fields with no checks. The setters accept any value, including
     * negative prices or coordinates outside the usual ranges.
     */
    public class GasStation implements Serializable {
        @SerializedName("address")
        public String address;

        @SerializedName("id")
        public String id;

        @SerializedName("logoBig")
        public String logoBig;

        @SerializedName("logoSmall")
        public String logoSmall;

        @SerializedName("name")
        public String name;

        /**
         * The three prices are doubles, so sums or differences may carry binary rounding error.
         * For example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        @SerializedName("priceGun")
        public double priceGun;

        @SerializedName("priceOfficial")
        public double priceOfficial;

        @SerializedName("priceYfq")
        public double priceYfq;

        @SerializedName("provinceName")
        public String provinceName;

        @SerializedName("cityName")
        public String cityName;

        @SerializedName("countyName")
        public String countyName;

        /**
         * distance is stored as sent; nothing here computes it from latitude and longitude.
         */
        @SerializedName("distance")
        public double distance;

        /**
         * Coordinates are doubles here, whereas HelpDetail stores its coordinates as strings.
         */
        @SerializedName("latitude")
        public double latitude;

        @SerializedName("longitude")
        public double longitude;

        /**
         * oilNo is read as an int; a missing key gives 0.
         */
        @SerializedName("oilNo")
        public int oilNo;

        public String getAddress() {
            return address;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public double getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }

        public double getLatitude() {
            return latitude;
        }

        public String getLogoBig() {
            return logoBig;
        }

        public String getLogoSmall() {
            return logoSmall;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public int getOilNo() {
            return oilNo;
        }

        public double getPriceGun() {
            return priceGun;
        }

        public double getPriceOfficial() {
            return priceOfficial;
        }

        public double getPriceYfq() {
            return priceYfq;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLogoBig(String logoBig) {
            this.logoBig = logoBig;
        }

        public void setLogoSmall(String logoSmall) {
            this.logoSmall = logoSmall;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOilNo(int oilNo) {
            this.oilNo = oilNo;
        }

        public void setPriceGun(double priceGun) {
            this.priceGun = priceGun;
        }

        public void setPriceOfficial(double priceOfficial) {
            this.priceOfficial = priceOfficial;
        }

        public void setPriceYfq(double priceYfq) {
            this.priceYfq = priceYfq;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }
}

package media;

/**
 * One connection of a media entry: where the media is (url), who serves it (supplier), how
 * (transfer format, protocol), its priority (rank, 1 is best) and its share of traffic (weight,
 * out of 100). Connections are equal when url, supplier, transfer format and protocol match.
 */
public class MediaFilter {

    /**
     * A rule a connection meets or not.
     */
    public interface Criteria {
        boolean matches(MediaFilter filter);
    }

    private final String url;
    private final String supplier;
    private final String transferFormat;
    private final String protocol;
    private Integer rank;
    private Integer weight;

    public MediaFilter(String url, String supplier, String transferFormat, String protocol, Integer rank, Integer weight) {
        this.url = url;
        this.supplier = supplier;
        this.transferFormat = transferFormat;
        this.protocol = protocol;
        this.rank = rank;
        this.weight = weight;
    }

    public String getUrl() {
        return url;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getTransferFormat() {
        return transferFormat;
    }

    /**
     * The connection's protocol, e.g. "http" or "https".
     */
    public String getScheme() {
        return protocol;
    }

    /**
     * Connections of one transfer format share out the traffic by weight.
     */
    public String getGroup() {
        return transferFormat;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaFilter that = (MediaFilter) o;
        return same(url, that.url) && same(supplier, that.supplier)
                && same(transferFormat, that.transferFormat) && same(protocol, that.protocol);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (supplier != null ? supplier.hashCode() : 0);
        result = 31 * result + (transferFormat != null ? transferFormat.hashCode() : 0);
        return 31 * result + (protocol != null ? protocol.hashCode() : 0);
    }

    @Override
    public String toString() {
        return supplier + " " + transferFormat + " " + url;
    }
}

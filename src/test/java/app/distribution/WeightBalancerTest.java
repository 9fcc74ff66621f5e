/*
 * Checks WeightBalancer.balance on a mixed list of connections, with 95 supplied as the threshold
 * value; one assertion on "supplier=weight" strings fixes both the order and the weights of the
 * result.
 */
package app.distribution;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.MediaFilter;

import org.junit.Test;

public class WeightBalancerTest {

    /**
     * Every connection gets a URL built from its supplier and the same "plain" value, so only
     * supplier, protocol, rank and weight vary between entries.
     */
    private static MediaFilter connection(String supplier, String protocol, int rank, int weight) {
        return new MediaFilter("https://" + supplier + ".example/a.mp4", supplier, "plain", protocol, rank, weight);
    }

    private static List<String> suppliersAndWeights(List<MediaFilter> result) {
        List<String> out = new ArrayList<>();
        for (MediaFilter item : result) {
            out.add(item.getSupplier() + "=" + item.getWeight());
        }
        return out;
    }

    @Test
    public void unweightedConnectionsShareExactlyTheRestOfHundred() {
        List<MediaFilter> connections = new ArrayList<>(Arrays.asList(
                connection("b", "https", 2, 0), connection("a", "https", 1, 90),
                connection("c", "https", 2, 0), connection("d", "https", 2, 0),
                connection("off", "https", 255, 50), connection("p", "http", 1, 100)));

        // sorted a=90, b=4, c=4, d=2: the running sum first reaches 95 at c, which moves to the front
        List<MediaFilter> result = new WeightBalancer(() -> 95).balance(connections);

        // Expected: the rank-255 "off" entry is dropped, the 10 points left by a=90 go to b, c and
        // d as 4, 4 and 2, and the http entry "p" comes last with its own 100.
        assertEquals(Arrays.asList("c=4", "a=90", "b=4", "d=2", "p=100"), suppliersAndWeights(result));
    }
}

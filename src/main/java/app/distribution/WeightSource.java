/*
 * Supplies the per-group threshold WeightBalancer compares with cumulative item weights.
 */
package app.distribution;

public interface WeightSource{

    Integer nextWeight();

}

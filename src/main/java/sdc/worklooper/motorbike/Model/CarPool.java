/*
 * Supplies a new Car whenever the MemoryPool has no freed car to reuse.
 */
package sdc.worklooper.motorbike.Model;

public class CarPool extends MemoryPool<Car> {
    @Override
    protected Car allocate() {
        return new Car();
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.util.math.random.Random (class_5819).
package net.minecraft;

public interface class_5819 {
    /** create(seed). */
    static class_5819 method_43049(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            @Override
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float method_43057() {
                return random.nextFloat();
            }

            @Override
            public double method_43058() {
                return random.nextDouble();
            }

            @Override
            public boolean method_43056() {
                return random.nextBoolean();
            }
        };
    }

    /** nextInt(bound). */
    int method_43048(int bound);

    /** nextFloat. */
    float method_43057();

    /** nextDouble. */
    double method_43058();

    /** nextBoolean. */
    boolean method_43056();
}

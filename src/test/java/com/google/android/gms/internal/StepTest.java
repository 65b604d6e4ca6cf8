/*
 * Runs each step in the table on states built from long arrays, with slot i going to the i-th
 * field of FIELDS and coming back in the same order. The tests check that a step changes the state
 * but not its byte arguments, that each output bit depends only on the same bit position of the
 * inputs, and that a seeded run hashes to a recorded value.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;
import java.util.function.Function;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

@RunWith(Parameterized.class)
public class StepTest {
    private static final long SEED = 20260801L;
    private static final Field[] FIELDS = yn.class.getDeclaredFields();

    // Checksums recorded by running each step, unchanged, on the seeded state.
    @Parameters(name = "{0}")
    public static Object[][] steps() {
        return new Object[][] {
            {"zo", (Function<yn, yp>) zo::new, -4958273988024806262L},
            {"zq", (Function<yn, yp>) zq::new, 3080904394607722566L},
            {"zr", (Function<yn, yp>) zr::new, 8639128366324932701L},
            {"aew", (Function<yn, yp>) aew::new, -6071997719133418238L},
        };
    }

    private final Function<yn, yp> step;
    private final long checksum;

    public StepTest(String name, Function<yn, yp> step, long checksum) {
        this.step = step;
        this.checksum = checksum;
    }

    @Test
    public void mixesTheStateInPlaceAndLeavesTheArgumentsAlone() throws Exception {
        long[] before = seeded();
        yn state = state(before);
        byte[] in = {1, 2, 3};
        byte[] out = {4, 5, 6};
        step.apply(state).a(in, out);
        assertFalse(Arrays.equals(before, values(state)));
        assertArrayEquals(new byte[] {1, 2, 3}, in);
        assertArrayEquals(new byte[] {4, 5, 6}, out);
    }

    @Test
    public void eachBitLaneIsMixedOnItsOwn() throws Exception {
        long[] seeded = seeded();
        long[] after = run(seeded);
        for (int lane : new int[] {0, 31, 63}) {
            // Bit-lane check: spread bit k of every input across a whole long and run the step,
            // and the result must equal bit k of the full run spread the same way; lanes 0, 31 and
            // 63 are sampled.
            assertArrayEquals("lane " + lane, lane(after, lane), run(lane(seeded, lane)));
        }
    }

    @Test
    public void seededRunGivesTheRecordedChecksum() throws Exception {
        long h = 0;
        for (long value : run(seeded())) {
            // Wrapping polynomial hash in field order: for values 1 and 2, h goes from 0 to 1 to
            // 33, so reordering the fields changes the result.
            h = h * 31 + value;
        }
        assertEquals(checksum, h);
    }

    private static long[] seeded() {
        // A fixed seed makes Random give the same longs on every run, which the recorded checksums
        // depend on.
        Random random = new Random(SEED);
        long[] values = new long[FIELDS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = random.nextLong();
        }
        return values;
    }

    private static long[] lane(long[] values, int lane) {
        long[] bits = new long[values.length];
        for (int i = 0; i < values.length; i++) {
            // Shift the lane's bit down, mask it to 0 or 1, then negate to get 0 or -1, so a value
            // with bit 2 set gives -1 for lane 2.
            bits[i] = -((values[i] >>> lane) & 1);
        }
        return bits;
    }

    private long[] run(long[] values) throws Exception {
        yn state = state(values);
        step.apply(state).a(new byte[0], new byte[0]);
        return values(state);
    }

    private static yn state(long[] values) throws Exception {
        yn state = new yn();
        for (int i = 0; i < FIELDS.length; i++) {
            FIELDS[i].setLong(state, values[i]);
        }
        return state;
    }

    private static long[] values(yn state) throws Exception {
        long[] values = new long[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = FIELDS[i].getLong(state);
        }
        return values;
    }
}

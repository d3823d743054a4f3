package zxing.reedsolomon;

/**
 * <p>An immutable polynomial over a {@link GaloisField}. Coefficients run from the highest power
 * down: index 0 holds the leading term, the last index the constant term. Leading zeros are
 * dropped, so the zero polynomial is {0}.</p>
 */
final class Polynomial {

  private final GaloisField field;
  private final int[] coefficients;

  /**
   * Leading zero coefficients are stripped here, so every other method can take index 0 as the
   * leading term. An empty array is refused.
   */
  Polynomial(GaloisField field, int[] coefficients) {
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    int first = 0;
    // This stops one short of the end, so an all-zero input keeps a single 0. For example {0,0,0}
    // becomes {0}, and {0,0,5,1} becomes {5,1}.
    while (first < coefficients.length - 1 && coefficients[first] == 0) {
      first++;
    }
    int[] c = new int[coefficients.length - first];
    System.arraycopy(coefficients, first, c, 0, c.length);
    this.coefficients = c;
  }

  int getDegree() {
    return coefficients.length - 1;
  }

  boolean isZero() {
    // This check is enough because the constructor leaves a leading 0 only in the zero polynomial
    // {0}.
    return coefficients[0] == 0;
  }

  /** coefficient of x^degree */
  int getCoefficient(int degree) {
    // degree must lie in 0..getDegree(). Degree 0 reads the last element, which is the constant
    // term.
    return coefficients[coefficients.length - 1 - degree];
  }

  /** Horner's rule */
  int evaluateAt(int a) {
    int result = 0;
    for (int c : coefficients) {
      // Horner's rule: for {1,0,1} at a, the steps are 1, then 1·a+0, then (a)·a+1.
      result = GaloisField.add(field.multiply(a, result), c);
    }
    return result;
  }

  Polynomial addOrSubtract(Polynomial other) {
    // In this field, addition and subtraction are the same XOR. That is why subtract simply
    // delegates here.
    int[] big = coefficients.length >= other.coefficients.length ? coefficients : other.coefficients;
    int[] small = big == coefficients ? other.coefficients : coefficients;
    int[] sum = big.clone();
    // The arrays are aligned at the constant term. For example {1,2,3} and {4,5} give offset 1 and
    // the result {1, 2^4, 3^5}.
    int offset = big.length - small.length;
    for (int i = 0; i < small.length; i++) {
      sum[offset + i] ^= small[i];
    }
    // Equal leading terms cancel to 0, and the constructor strips them again.
    return new Polynomial(field, sum);
  }

  Polynomial subtract(Polynomial other) {
    return addOrSubtract(other);
  }

  Polynomial multiply(Polynomial other) {
    if (isZero() || other.isZero()) {
      return field.zero();
    }
    // The product has m+n-1 coefficients. A degree-2 times a degree-3 polynomial gives 6
    // coefficients, so degree 5.
    int[] product = new int[coefficients.length + other.coefficients.length - 1];
    for (int i = 0; i < coefficients.length; i++) {
      for (int j = 0; j < other.coefficients.length; j++) {
        // Terms of the same power are summed by XOR, which is addition in this field.
        product[i + j] ^= field.multiply(coefficients[i], other.coefficients[j]);
      }
    }
    return new Polynomial(field, product);
  }

  Polynomial scale(int scalar) {
    return multiplyByMonomial(0, scalar);
  }

  /** this * coefficient * x^degree */
  Polynomial multiplyByMonomial(int degree, int coefficient) {
    if (coefficient == 0) {
      return field.zero();
    }
    // The extra degree entries are left as zeros at the low end, which shifts every term up by
    // x^degree. For example {3,1} with degree 2 gives {3c,1c,0,0}.
    int[] product = new int[coefficients.length + degree];
    for (int i = 0; i < coefficients.length; i++) {
      product[i] = field.multiply(coefficients[i], coefficient);
    }
    return new Polynomial(field, product);
  }

  /** The same polynomial with any leading zero terms dropped. */
  Polynomial reduce() {
    return new Polynomial(field, coefficients);
  }
}

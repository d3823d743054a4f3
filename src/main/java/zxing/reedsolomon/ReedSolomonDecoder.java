package zxing.reedsolomon;

import com.google.zxing.ChecksumException;

/**
 * <p>Implements Reed-Solomon decoding, as the name implies.</p>
 */
public final class ReedSolomonDecoder {

  /**
   * All arithmetic happens in this field; addition and subtraction are both XOR, so negation is a
   * no-op.
   */
  private final GaloisField field;

  public ReedSolomonDecoder() {
    this.field = GaloisField.DEFAULT_FIELD;
  }

  /**
   * <p>Decodes given set of received codewords, which include both data and error-correction
   * codewords. Really, this means it uses Reed-Solomon to detect and correct errors, in-place,
   * in the input.</p>
   *
   * @param received      data and error-correction codewords
   * @param twoS          number of error-correction codewords available
   * @param erasurePositions Maybe {@code null}.
   *                      The indices in the received int[] array that have been identified as erasures.
   * @return the number of errors corrected
   * @throws ChecksumException if decoding fails for any reason
   */
  public int decode(int[] received, int twoS, int[] erasurePositions) throws ChecksumException {
    Polynomial poly = new Polynomial(field, received);
    int[] syndromeCoefficients = new int[twoS];
    boolean error = false;
    // Syndrome i is received(alpha^i) for i from 1 to twoS, stored highest i first so the
    // coefficient array has the leading term at index 0.
    for (int i = twoS; i > 0; i--) {
      int eval = poly.evaluateAt(field.exp(i));
      syndromeCoefficients[twoS - i] = eval;
      if (eval != 0) {
        error = true;
      }
    }
    // All syndromes zero means a valid codeword; nothing is changed and 0 is returned.
    if (!error) {
      return 0;
    }
    // The erasure locator is built but not passed on; decoding below uses only the syndromes.
    Polynomial erasureLocator = field.one();
    if (erasurePositions != null) {
      for (int erasurePosition : erasurePositions) {
        int position = received.length - 1 - erasurePosition;
        // multiply the erasure locator by (alpha^position + x)
        erasureLocator = erasureLocator.multiply(new Polynomial(field, new int[]{field.add(0,field.exp(position)), 1}));
      }
    }
    Polynomial syndrome = new Polynomial(field, syndromeCoefficients);
    // Solves the key equation from x^twoS and the syndrome, giving the error locator sigma and
    // evaluator omega.
    Polynomial[] sigmaOmega =runEuclideanAlgorithm(field.buildMonomial(twoS, 1), syndrome, twoS);
    Polynomial sigma = sigmaOmega[0];
    Polynomial omega = sigmaOmega[1];
    int[] errorLocations = findErrorLocations(sigma);
    int[] errorMagnitudes = findErrorMagnitudes(omega, sigma, errorLocations);
    for (int i = 0; i < errorLocations.length; i++) {
      // Log of the location is the power of x, counted from the end of the array; a power above
      // length-1 is an error outside the codeword and fails decoding.
      int position = received.length - 1 - field.log(errorLocations[i]);
      if (position < 0) {
        throw ChecksumException.getChecksumInstance();
      }
        // Correction is done in place on the caller's array.
        received[position] = field.add(received[position], errorMagnitudes[i]);
    }
    return errorLocations.length;
  }

  private Polynomial[] runEuclideanAlgorithm(Polynomial a, Polynomial b, int R)
      throws ChecksumException {
    // Assume a's degree is >= b's
    if (a.getDegree() < b.getDegree()) {
      Polynomial temp = a;
      a = b;
      b = temp;
    }

    Polynomial rLast = a;
    Polynomial r = b;
    Polynomial tLast = field.zero();
    Polynomial t = field.one();

    // Run Euclidean algorithm until r's degree is less than R/2
    while (r.getDegree() >= R / 2) {
      Polynomial rLastLast = rLast;
      Polynomial tLastLast = tLast;
      rLast = r;
      tLast = t;

      // Divide rLastLast by rLast, with quotient in q and remainder in r
      if (rLast.isZero()) {
        // Oops, Euclidean algorithm already terminated?
        throw ChecksumException.getChecksumInstance();
      }
      r = rLastLast;
      Polynomial q = field.zero();
      int denominatorLeadingTerm = rLast.getCoefficient(rLast.getDegree());
      int dltInverse = field.inverse(denominatorLeadingTerm);
      while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
        int degreeDiff = r.getDegree() - rLast.getDegree();
        int scale = field.multiply(r.getCoefficient(r.getDegree()), dltInverse);

        q = q.addOrSubtract(field.buildMonomial(degreeDiff, scale));
        r = r.subtract(rLast.multiplyByMonomial(degreeDiff, scale));
      }

      // t tracks the Bezout coefficient of b; at the end it is sigma up to a constant factor.
      t = q.multiply(tLast).subtract(tLastLast).reduce();
    }
    int sigmaTildeAtZero = t.getCoefficient(0);
    // A zero constant term cannot be normalised to sigma(0)=1, so the input is uncorrectable.
    if (sigmaTildeAtZero == 0) {
      throw ChecksumException.getChecksumInstance();
    }

    int inverse = field.inverse(sigmaTildeAtZero);
    // Both are scaled by the same inverse so sigma(0)=1 while omega keeps its relation to sigma.
    Polynomial sigma = t.scale(inverse);
    Polynomial omega = r.scale(inverse);
    return new Polynomial[]{sigma, omega};
  }

  private int[] findErrorLocations(Polynomial errorLocator) throws ChecksumException {
    int numErrors = errorLocator.getDegree();
    int[] result = new int[numErrors];
    int e = 0;
    // stops as soon as all error locations have been found
    for (int i = 1; i < field.getSize() && e < numErrors; i++) {
      if (errorLocator.evaluateAt(i) == 0) {
        result[e] = field.inverse(i);
        e++;
      }
    }
    // Fewer roots than sigma's degree means errors lie outside the field positions, so decoding
    // fails.
    if (e != numErrors) {
      throw ChecksumException.getChecksumInstance();
    }
    return result;
  }

  private int[] findErrorMagnitudes(Polynomial errorEvaluator, Polynomial errorLocator,
                                    int[] errorLocations) {
    int errorLocatorDegree = errorLocator.getDegree();
    int[] formalDerivativeCoefficients = new int[errorLocatorDegree];
    // Formal derivative in characteristic 2: i * c is c for odd i and 0 for even i, so it keeps
    // odd-power terms and removes even ones.
    for (int i = 1; i <= errorLocatorDegree; i++) {
      formalDerivativeCoefficients[errorLocatorDegree - i] =
          (i & 1) == 1 ? errorLocator.getCoefficient(i) : 0;
    }
    Polynomial formalDerivative = new Polynomial(field, formalDerivativeCoefficients);

    // This is directly applying Forney's Formula
    int s = errorLocations.length;
    int[] result = new int[s];
    for (int i = 0; i < s; i++) {
      int xiInverse = field.inverse(errorLocations[i]);
      // Adding to 0 leaves the value unchanged, since addition is XOR.
      int numerator = field.add(0, errorEvaluator.evaluateAt(xiInverse));
      int denominator = field.inverse(formalDerivative.evaluateAt(xiInverse));
      result[i] = field.multiply(numerator, denominator);
    }
    return result;
  }

}

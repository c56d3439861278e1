/*
 * Response model holding twenty-six string lists named A to Z. getProvinceAll flattens them in
 * that letter order into one reused list, skipping any that are null.
 */
package com.ellafen.locomotive.adapter.areaset;

import com.ellafen.locomotive.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean2 extends BaseResponse {
    /**
     * Reused buffer: each getProvinceAll call clears and refills this same instance, so a list
     * returned earlier changes when the method runs again.
     */
    private List<String> ProvinceAll=new ArrayList<>();
    private List<String> A;
    private List<String> B;
    private List<String> C;
    private List<String> D;
    private List<String> E;
    private List<String> F;
    private List<String> G;
    private List<String> H;
    private List<String> I;
    private List<String> J;
    private List<String> K;
    private List<String> L;
    private List<String> M;
    private List<String> N;
    private List<String> O;
    private List<String> P;
    private List<String> Q;
    private List<String> R;
    private List<String> S;
    private List<String> T;
    private List<String> U;
    private List<String> V;
    private List<String> W;
    private List<String> X;
    private List<String> Y;
    private List<String> Z;

    public List<String> getProvinceAll() {
        // Substituted for null letter lists so addAll never receives null; for example A = [x], B
        // = null, C = [y] yields [x, y].
        List<String> emptyList = new ArrayList<>();
        // Clearing first keeps repeated calls from appending the same entries twice.
        ProvinceAll.clear();
        try {
            ProvinceAll.addAll(A == null ? emptyList : A);
            ProvinceAll.addAll(B == null ? emptyList : B);
            ProvinceAll.addAll(C == null ? emptyList : C);
            ProvinceAll.addAll(D == null ? emptyList : D);
            ProvinceAll.addAll(E == null ? emptyList : E);
            ProvinceAll.addAll(F == null ? emptyList : F);
            ProvinceAll.addAll(G == null ? emptyList : G);
            ProvinceAll.addAll(H == null ? emptyList : H);
            ProvinceAll.addAll(I == null ? emptyList : I);
            ProvinceAll.addAll(J == null ? emptyList : J);
            ProvinceAll.addAll(K == null ? emptyList : K);
            ProvinceAll.addAll(L == null ? emptyList : L);
            ProvinceAll.addAll(M == null ? emptyList : M);
            ProvinceAll.addAll(N == null ? emptyList : N);
            ProvinceAll.addAll(O == null ? emptyList : O);
            ProvinceAll.addAll(P == null ? emptyList : P);
            ProvinceAll.addAll(Q == null ? emptyList : Q);
            ProvinceAll.addAll(R == null ? emptyList : R);
            ProvinceAll.addAll(S == null ? emptyList : S);
            ProvinceAll.addAll(T == null ? emptyList : T);
            ProvinceAll.addAll(U == null ? emptyList : U);
            ProvinceAll.addAll(V == null ? emptyList : V);
            ProvinceAll.addAll(W == null ? emptyList : W);
            ProvinceAll.addAll(X == null ? emptyList : X);
            ProvinceAll.addAll(Y == null ? emptyList : Y);
            ProvinceAll.addAll(Z == null ? emptyList : Z);

        }catch (Exception e){
            // Any exception is printed and the list built up to that point is still returned.
            e.printStackTrace();
        }
        // Returns the field itself rather than a copy, so changes made by callers persist until
        // the next call clears it.
        return ProvinceAll;
    }

}

/*
 * Builds a fixed graph of provider objects once, in the constructor, and then serves values from
 * it through overridden accessor methods. The constructor takes an AdModule, a zzboj and a zzbyz,
 * and calls factory methods on them. Those factories combine module providers, dependency
 * providers reached through zzbgz and fields assigned earlier, and each result is stored in a
 * public field. Listener contributions are merged through zzeqk builders into set providers, which
 * then become inputs to further factories. Data flows one way: from the three arguments, through
 * the fields, into f(), g(), j() and the single-provider getters, which only read what the
 * constructor stored.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzq;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzamo;
import com.google.android.gms.internal.ads.zzawz;
import com.google.android.gms.internal.ads.zzaxd;
import com.google.android.gms.internal.ads.zzbeb;
import com.google.android.gms.internal.ads.zzbgz;
import com.google.android.gms.internal.ads.zzbjq;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzbju;
import com.google.android.gms.internal.ads.zzbjx;
import com.google.android.gms.internal.ads.zzbjz;
import com.google.android.gms.internal.ads.zzbka;
import com.google.android.gms.internal.ads.zzbkd;
import com.google.android.gms.internal.ads.zzbke;
import com.google.android.gms.internal.ads.zzbkf;
import com.google.android.gms.internal.ads.zzbkg;
import com.google.android.gms.internal.ads.zzbkh;
import com.google.android.gms.internal.ads.zzbki;
import com.google.android.gms.internal.ads.zzbkj;
import com.google.android.gms.internal.ads.zzbkk;
import com.google.android.gms.internal.ads.zzbkn;
import com.google.android.gms.internal.ads.zzbnw;
import com.google.android.gms.internal.ads.zzboj;
import com.google.android.gms.internal.ads.zzbol;
import com.google.android.gms.internal.ads.zzbom;
import com.google.android.gms.internal.ads.zzbon;
import com.google.android.gms.internal.ads.zzboo;
import com.google.android.gms.internal.ads.zzbop;
import com.google.android.gms.internal.ads.zzboq;
import com.google.android.gms.internal.ads.zzbos;
import com.google.android.gms.internal.ads.zzbph;
import com.google.android.gms.internal.ads.zzbpj;
import com.google.android.gms.internal.ads.zzbpk;
import com.google.android.gms.internal.ads.zzbpl;
import com.google.android.gms.internal.ads.zzbpm;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzbpp;
import com.google.android.gms.internal.ads.zzbpq;
import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzbps;
import com.google.android.gms.internal.ads.zzbpt;
import com.google.android.gms.internal.ads.zzbpu;
import com.google.android.gms.internal.ads.zzbpv;
import com.google.android.gms.internal.ads.zzbpw;
import com.google.android.gms.internal.ads.zzbpx;
import com.google.android.gms.internal.ads.zzbpz;
import com.google.android.gms.internal.ads.zzbqa;
import com.google.android.gms.internal.ads.zzbqb;
import com.google.android.gms.internal.ads.zzbqc;
import com.google.android.gms.internal.ads.zzbqd;
import com.google.android.gms.internal.ads.zzbqe;
import com.google.android.gms.internal.ads.zzbqg;
import com.google.android.gms.internal.ads.zzbql;
import com.google.android.gms.internal.ads.zzbqq;
import com.google.android.gms.internal.ads.zzbqr;
import com.google.android.gms.internal.ads.zzbrh;
import com.google.android.gms.internal.ads.zzbri;
import com.google.android.gms.internal.ads.zzbrj;
import com.google.android.gms.internal.ads.zzbrl;
import com.google.android.gms.internal.ads.zzbrm;
import com.google.android.gms.internal.ads.zzbrn;
import com.google.android.gms.internal.ads.zzbrq;
import com.google.android.gms.internal.ads.zzbrt;
import com.google.android.gms.internal.ads.zzbrx;
import com.google.android.gms.internal.ads.zzbry;
import com.google.android.gms.internal.ads.zzbsa;
import com.google.android.gms.internal.ads.zzbsb;
import com.google.android.gms.internal.ads.zzbsd;
import com.google.android.gms.internal.ads.zzbse;
import com.google.android.gms.internal.ads.zzbsf;
import com.google.android.gms.internal.ads.zzbsg;
import com.google.android.gms.internal.ads.zzbsh;
import com.google.android.gms.internal.ads.zzbsm;
import com.google.android.gms.internal.ads.zzbsn;
import com.google.android.gms.internal.ads.zzbsv;
import com.google.android.gms.internal.ads.zzbsw;
import com.google.android.gms.internal.ads.zzbsy;
import com.google.android.gms.internal.ads.zzbtb;
import com.google.android.gms.internal.ads.zzbtj;
import com.google.android.gms.internal.ads.zzbto;
import com.google.android.gms.internal.ads.zzbtp;
import com.google.android.gms.internal.ads.zzbtq;
import com.google.android.gms.internal.ads.zzbtt;
import com.google.android.gms.internal.ads.zzbud;
import com.google.android.gms.internal.ads.zzbvg;
import com.google.android.gms.internal.ads.zzbvi;
import com.google.android.gms.internal.ads.zzbvk;
import com.google.android.gms.internal.ads.zzbvm;
import com.google.android.gms.internal.ads.zzbvn;
import com.google.android.gms.internal.ads.zzbvq;
import com.google.android.gms.internal.ads.zzbvr;
import com.google.android.gms.internal.ads.zzbvt;
import com.google.android.gms.internal.ads.zzbxo;
import com.google.android.gms.internal.ads.zzbxt;
import com.google.android.gms.internal.ads.zzbxw;
import com.google.android.gms.internal.ads.zzbxx;
import com.google.android.gms.internal.ads.zzbxz;
import com.google.android.gms.internal.ads.zzbya;
import com.google.android.gms.internal.ads.zzbyb;
import com.google.android.gms.internal.ads.zzbye;
import com.google.android.gms.internal.ads.zzbyf;
import com.google.android.gms.internal.ads.zzbyg;
import com.google.android.gms.internal.ads.zzbyh;
import com.google.android.gms.internal.ads.zzbyi;
import com.google.android.gms.internal.ads.zzbyp;
import com.google.android.gms.internal.ads.zzbyv;
import com.google.android.gms.internal.ads.zzbyy;
import com.google.android.gms.internal.ads.zzbyz;
import com.google.android.gms.internal.ads.zzbza;
import com.google.android.gms.internal.ads.zzbzd;
import com.google.android.gms.internal.ads.zzbze;
import com.google.android.gms.internal.ads.zzbzf;
import com.google.android.gms.internal.ads.zzbzg;
import com.google.android.gms.internal.ads.zzbzh;
import com.google.android.gms.internal.ads.zzbzi;
import com.google.android.gms.internal.ads.zzbzk;
import com.google.android.gms.internal.ads.zzbzl;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzbzn;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzbzp;
import com.google.android.gms.internal.ads.zzbzq;
import com.google.android.gms.internal.ads.zzbzr;
import com.google.android.gms.internal.ads.zzbzs;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzbzu;
import com.google.android.gms.internal.ads.zzbzv;
import com.google.android.gms.internal.ads.zzbzw;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcab;
import com.google.android.gms.internal.ads.zzcah;
import com.google.android.gms.internal.ads.zzcai;
import com.google.android.gms.internal.ads.zzcaj;
import com.google.android.gms.internal.ads.zzcak;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcam;
import com.google.android.gms.internal.ads.zzchs;
import com.google.android.gms.internal.ads.zzcib;
import com.google.android.gms.internal.ads.zzcif;
import com.google.android.gms.internal.ads.zzcih;
import com.google.android.gms.internal.ads.zzcii;
import com.google.android.gms.internal.ads.zzcik;
import com.google.android.gms.internal.ads.zzckb;
import com.google.android.gms.internal.ads.zzcke;
import com.google.android.gms.internal.ads.zzcpf;
import com.google.android.gms.internal.ads.zzcpi;
import com.google.android.gms.internal.ads.zzcrq;
import com.google.android.gms.internal.ads.zzcwf;
import com.google.android.gms.internal.ads.zzcwl;
import com.google.android.gms.internal.ads.zzdmw;
import com.google.android.gms.internal.ads.zzdnb;
import com.google.android.gms.internal.ads.zzdnl;
import com.google.android.gms.internal.ads.zzdnx;
import com.google.android.gms.internal.ads.zzdoa;
import com.google.android.gms.internal.ads.zzdqh;
import com.google.android.gms.internal.ads.zzdqj;
import com.google.android.gms.internal.ads.zzdtm;
import com.google.android.gms.internal.ads.zzdxa;
import com.google.android.gms.internal.ads.zzdxg;
import com.google.android.gms.internal.ads.zzdxj;
import com.google.android.gms.internal.ads.zzeqc;
import com.google.android.gms.internal.ads.zzeqk;
import com.google.android.gms.internal.ads.zzeqm;
import com.google.android.gms.internal.ads.zzeqo;
import com.google.android.gms.internal.ads.zzqt;
import com.google.android.gms.internal.ads.zzqw;
import com.google.android.gms.internal.ads.zzvc;

import java.util.Set;

import org.json.JSONObject;

/**
 * Wires the providers of the ad component's object graph.
 */
public final class AdComponentImpl
extends zzbza {
    /**
     * These three constructor arguments are kept because j() reads all three again after
     * construction. f() and g() read moduleRef as well.
     */
    public final AdModule moduleRef;
    /**
     * The constructor reads this to build configProvider, getBlacklist and
     * blacklistSourceProvider. j() reads it again through zzbon.b, zzbom.b and zzbol.b, so the
     * graph and j() draw on the same object.
     */
    public final zzboj contextModule;
    /**
     * The constructor hands this to several factories, among them the ones behind
     * videoTokenBuilderProvider, view2Provider, launchModeProvider and cookieStoreProvider. j()
     * also calls its a() method and passes it to zzbzq, zzbzo and zzbzi.
     */
    public final zzbyz nativeAdBuilder;
    /**
     * The constructor fills these provider fields, and no method of this class writes them
     * afterwards. Unlike most of its neighbours, this one is stored as zzbom.a returns it, without
     * a zzeqc.a wrapper.
     */
    public zzeqo<zzdmw> configProvider;
    /**
     * This field is raw-typed, and it is assigned inside the expression that builds
     * videoEventSourceProvider. It is read once more later, as the second input of
     * overlayTargetProvider2.
     */
    public zzeqo configSourceProvider;
    public zzeqo<zzbya<zzbsh>> videoEventSourceProvider;
    /**
     * This is built only from zzbgz.K(dependencies). Both getRequestPipeline and
     * getRequestScheduler take it, so it has to be assigned before either of them.
     */
    public zzeqo<zzamo> getAdResponse;
    public zzeqo<JSONObject> requestProvider;
    public zzeqo<zzqt> requestBuilderProvider;
    public zzeqo<zzbjx> onAdDataFetchedProvider;
    public zzeqo<zzbju> getRequestPipeline;
    /**
     * This is the hub of a fan-out. Four factories, zzbkh, zzbkg, zzbkj and zzbkk, each take it
     * with zzdqj.a() and requestProvider, producing videoListProvider, requestTargetSetProvider,
     * onWebViewCreatedSetProvider and videoListProvider2. onValidConfigProvider reads it too.
     */
    public zzeqo<zzbjz> getRequestScheduler;
    public zzeqo<Set<zzbya<zzbsh>>> videoListProvider;
    public zzeqo<zzbeb> videoTokenBuilderProvider;
    public zzeqo<zzcif> videoTokenProvider;
    public zzeqo<zzbya<zzbsh>> videoProvider;
    public zzeqo<Set<zzbya<zzbsh>>> videoTargetSetProvider;
    /**
     * This wraps the video event set. It is read by adSelectorProvider and onValidConfigProvider,
     * and it is pulled directly by a() and j().
     */
    public zzeqo<zzbsg> metadataProvider;
    /**
     * zzbvg.a() builds this with no inputs. Six factories pair it with zzbgz.D(dependencies):
     * overlayTargetProvider, loaderTargetSetProvider, eventTargetSetProvider,
     * downloadInAppAdProvider, onAdsReceivedProvider and onAdsReceivedSourceProvider2. j() also
     * passes its value into zzbnw.
     */
    public zzeqo<zzbud> executorProvider;
    public zzeqo<zzbya<zzbrm>> overlayTargetProvider;
    public zzeqo<zzdnl> getBlacklist;
    public zzeqo<zzdnb> blacklistSourceProvider;
    public zzeqo<zzdnx> adRendererBuilderProvider;
    public zzeqo<View> view2Provider;
    /**
     * This is assigned inside the expression that builds requestListProvider. zzbpl, zzbpk,
     * zzbpo.b and zzbpm then each wrap it together with zzdqj.a(), producing four more
     * contributions.
     */
    public zzeqo<zzbjq> rendererHostProvider;
    public zzeqo<zzbya<zzbrm>> requestListProvider;
    public zzeqo<zzckb> requestListTargetProvider;
    public zzeqo<zzcpf> eventListProvider;
    public zzeqo<zzbya<zzbse>> eventSetProvider;
    public zzeqo<zzbya<zzbse>> loaderTargetSetProvider;
    public zzeqo<zzbya<zzbtt>> eventTargetSetProvider;
    public zzeqo<Set<zzbya<zzbtt>>> inAppStorageInterceptor2Provider;
    public zzeqo<zzbto> onPostBannerProvider;
    public zzeqo<zzbya<zzbse>> inAppStorageInterceptorProvider;
    public zzeqo<zzbya<zzbse>> requestSetProvider;
    public zzeqo<Set<zzbya<zzbse>>> requestTargetSetProvider;
    public zzeqo<Set<zzbya<zzbse>>> onInAppBridgeCreatedProvider;
    public zzeqo<zzbsd> inAppInterceptorProvider;
    /**
     * This is assigned in the nested expression that builds inAppInterceptor2Provider. zzbzg and
     * zzbze read it again in the constructor, and j() pulls its value for zzbzq.
     */
    public zzeqo<zzbql> interceptorHostProvider;
    public zzeqo<Set<zzbya<zzbrm>>> inAppInterceptor2Provider;
    public zzeqo<zzaxd> webViewClient2Provider;
    public zzeqo<View> launchModeProvider;
    /**
     * This is assigned inline while responseTargetProvider is built. Apart from that factory, only
     * j() reads it, passing its value to zzbzo.
     */
    public zzeqo<zzcam> webViewClientProvider;
    public zzeqo<zzbya<zzbrm>> responseTargetProvider;
    public zzeqo<Set<zzbya<zzbrm>>> onMarkInterstitialExpiredProvider;
    public zzeqo<zzbsm> onLoadInterceptorProvider;
    public zzeqo<zzbya<zzvc>> interstitialCacheProvider;
    public zzeqo<zzbya<zzvc>> downloadInAppAdProvider;
    public zzeqo<zzbya<zzvc>> downloadInterstitialProvider;
    public zzeqo<Set<zzbya<zzvc>>> onWebViewCreatedProvider;
    public zzeqo<zzbrl> inAppBannerSetProvider;
    public zzeqo<zzbyi> inAppLoaderProvider;
    public zzeqo<zzbya<zzbyf>> inAppProvider;
    public zzeqo<Set<zzbya<zzbyf>>> inAppBannerListProvider;
    public zzeqo<zzbye> inAppBannerTargetProvider;
    public zzeqo<zzbya<zzbtb>> overlayTargetProvider2;
    public zzeqo<zzbya<zzbtb>> overlayTarget2Provider;
    /**
     * This is built once from videoTokenBuilderProvider and configProvider. It is then reused
     * twice, wrapped by zzbzh for the overlay set and by zzbzk for the web-view-load set.
     */
    public zzeqo<zzcai> overlayTarget2Provider2;
    public zzeqo<zzbya<zzbtb>> onMarkInterstitialExpiredProvider2;
    public zzeqo<zzbya<zzbtb>> overlayTarget3Provider;
    public zzeqo<Set<zzbya<zzbtb>>> overlayTarget2SetProvider;
    public zzeqo<zzbsw> onInAppBridgeCreatedProvider2;
    public zzeqo<zzboq> loaderProvider2;
    public zzeqo<zzbya<zzq>> loaderTargetProvider;
    public zzeqo<zzbya<zzq>> onAdsReceivedProvider;
    public zzeqo<Set<zzbya<zzq>>> onWebViewCreatedSetProvider;
    public zzeqo<zzbya<zzq>> onWebViewCreatedProvider2;
    public zzeqo<Set<zzbya<zzq>>> onWebViewCreatedSet2Provider;
    public zzeqo<zzbtj> onWebViewLoadProvider;
    public zzeqo<Set<zzbya<VideoController.VideoLifecycleCallbacks>>> onAdsReceivedSetProvider;
    public zzeqo<zzbyp> onAdsReceivedProvider2;
    public zzeqo<zzbya<zzbvq>> onAdsReceivedTargetProvider;
    public zzeqo<Set<zzbya<zzbvq>>> onAdsReceivedTargetSetProvider;
    public zzeqo<Set<zzbya<zzbvq>>> onPostInterstitialLoadedTargetSetProvider;
    public zzeqo<zzbvm> onAdsReceivedHostProvider;
    public zzeqo<zzbya<zzbsa>> onAdsReceivedSourceProvider2;
    public zzeqo<zzbya<zzbsa>> trackOpenInfoSourceProvider;
    public zzeqo<Set<zzbya<zzbsa>>> trackOpenInfoSourceTargetSetProvider;
    public zzeqo<Set<zzbya<zzbsa>>> trackOpenInfoSourceSetProvider;
    public zzeqo<zzbrx> trackOpenInfoSourceHostProvider;
    public zzeqo<zzbya<zzbrq>> onAdsReceivedSourceProvider;
    public zzeqo<Set<zzbya<zzbrq>>> onAdsReceivedTargetSetProvider2;
    public zzeqo<zzbrt> onLoadEventSourceProvider;
    public zzeqo<zzcak> adSelectorProvider;
    public zzeqo<Set<zzbya<zzbxt>>> validatorTargetSetProvider;
    public zzeqo<Set<zzbya<zzbxt>>> validatorSetProvider;
    public zzeqo<zzbxw> validatorListProvider;
    public zzeqo<zzbzw> captchaEventProvider;
    public zzeqo<Set<zzbya<zzqw>>> videoListProvider2;
    public zzeqo<Set<zzbya<zzqw>>> videoTargetSetProvider2;
    public zzeqo<zzbxz> overlayAdapterRegistryProvider;
    public zzeqo<zzawz> onContextReadyProvider;
    /**
     * This combines interstitialModuleProvider with the module context and onContextReadyProvider.
     * Its only consumer is onValidConfigProvider.
     */
    public zzeqo<zza> contextModuleProvider;
    public zzeqo<zzbya<zzbvn>> cookieStoreProvider;
    public zzeqo<Set<zzbya<zzbvn>>> cookieStoreSetProvider;
    public zzeqo<zzbvi> cookieStoreListProvider;
    public zzeqo<zzchs> onValidConfigProvider;
    /**
     * Field initializers run before the constructor body, so this object already exists when
     * zzbqd.a, zzbqg.a and zzbqa.a receive it.
     */
    public final zzbps metadataModuleProvider = new zzbps();
    /**
     * zzcik.a reads this once, when videoProvider is built.
     */
    public final zzcih firstPartyModuleProvider = new zzcih();
    /**
     * zzbpp.a reads this once, when contextModuleProvider is built.
     */
    public final zzbpq interstitialModuleProvider = new zzbpq();
    /**
     * zzbri.a reads this once, when onContextReadyProvider is built.
     */
    public final zzbrj loggingModuleProvider = new zzbrj();

    /**
     * The statement order is a dependency order. Each factory call reads provider fields at the
     * moment it runs, so a field read before it is assigned passes null, the field's default. When
     * moving a line, check that every field it reads is assigned above it.
     */
    public AdComponentImpl(AdModule module, zzboj contextModule, zzbyz nativeAdBuilder) {
        this.moduleRef = module;
        this.contextModule = contextModule;
        this.nativeAdBuilder = nativeAdBuilder;
        // configProvider is assigned first because most later factories take it as an input.
        this.configProvider = zzbom.a(contextModule);
        // Java evaluates arguments left to right. configSourceProvider is therefore assigned
        // before zzbqd.a runs, and the same object is what overlayTargetProvider2 receives later.
        this.videoEventSourceProvider = zzeqc.a(zzbqd.a(this.metadataModuleProvider, this.configSourceProvider = zzeqc.a(zzbqr.a(AdModule.contextProvider(module), this.configProvider, zzbgz.J(module.dependencies)))));
        this.getAdResponse = zzeqc.a(zzbki.a(zzbgz.K(module.dependencies)));
        this.requestProvider = zzeqc.a(zzbkn.a(this.configProvider));
        // This is the first use of requestProvider, so the line above must stay ahead of it.
        // zzcab.a() is the fourth input and is created fresh here.
        this.requestBuilderProvider = zzeqc.a(zzbkf.a(this.configProvider, zzbgz.i0(module.dependencies), this.requestProvider, zzcab.a()));
        // onAdDataFetchedProvider depends on requestBuilderProvider, which is assigned on the line
        // above.
        this.onAdDataFetchedProvider = zzeqc.a(zzbka.a(AdModule.appContextProvider(module), this.requestBuilderProvider));
        this.getRequestPipeline = zzeqc.a(zzbkd.a(this.requestBuilderProvider, this.getAdResponse, (zzeqo) zzdqh.a()));
        // This needs getAdResponse, onAdDataFetchedProvider and getRequestPipeline. Those are the
        // results of the three lines before it, so the chain from getAdResponse to here must keep
        // its order.
        this.getRequestScheduler = zzeqc.a(zzbke.a(this.getAdResponse, this.onAdDataFetchedProvider, zzbgz.D(module.dependencies), this.getRequestPipeline, zzbgz.n0(module.dependencies)));
        // Its field type is a provider of a set. That is why it joins the video builder through
        // b() rather than a().
        this.videoListProvider = zzeqc.a(zzbkh.a(this.getRequestScheduler, (zzeqo) zzdqj.a(), this.requestProvider));
        // The innermost assignment runs first, so the chain is videoTokenBuilderProvider, then
        // videoTokenProvider, then videoProvider. videoTokenBuilderProvider is read again later,
        // by zzcah.a.
        this.videoProvider = zzcik.a(this.firstPartyModuleProvider, this.videoTokenProvider = zzcii.a(this.videoTokenBuilderProvider = zzbzu.a(nativeAdBuilder)));
        // The builder's two counts match the contributions added below. There are 2 single
        // providers through a() and 3 set providers through b(). Every builder in this constructor
        // keeps that pairing, so adjust the counts whenever a contribution is added or removed.
        zzeqm videoEventSetBuilder = zzeqk.a(2, 3);
        videoEventSetBuilder.b(AdModule.videoEventListenerSet(module));
        videoEventSetBuilder.b(AdModule.extraVideoEventListenerSet(module));
        videoEventSetBuilder.a(this.videoEventSourceProvider);
        videoEventSetBuilder.b(this.videoListProvider);
        videoEventSetBuilder.a(this.videoProvider);
        // The builder's result is kept in videoTargetSetProvider, and the same value is wrapped by
        // zzbsn into metadataProvider.
        this.metadataProvider = zzeqc.a(zzbsn.a(this.videoTargetSetProvider = videoEventSetBuilder.c()));
        this.executorProvider = zzeqc.a(zzbvg.a());
        // This is the first of six lines that pair executorProvider with zzbgz.D(dependencies).
        // Only the factory differs between them, so executorProvider must be assigned before the
        // first one.
        this.overlayTargetProvider = zzeqc.a(zzbpu.a(this.executorProvider, zzbgz.D(module.dependencies)));
        // Both this provider and the next one are built from contextModule with no zzeqc.a
        // wrapper.
        this.getBlacklist = zzbon.a(contextModule);
        this.blacklistSourceProvider = zzboo.a(contextModule);
        // This reads blacklistSourceProvider and configProvider, so it must follow both.
        this.adRendererBuilderProvider = zzeqc.a(zzdoa.a(zzbgz.L(module.dependencies), zzbgz.Z(module.dependencies), this.configProvider, this.blacklistSourceProvider));
        this.view2Provider = zzbzr.a(nativeAdBuilder);
        // rendererHostProvider takes eleven inputs. Four of them are fields, getBlacklist,
        // configProvider, adRendererBuilderProvider and view2Provider, and all four are assigned
        // above. The outer zzbpl.a then wraps the new provider into requestListProvider.
        this.requestListProvider = zzbpj.a(this.rendererHostProvider = zzeqc.a(zzbjr.a(AdModule.appContextProvider(module), (zzeqo) zzdqj.a(), zzbgz.B(module.dependencies), this.getBlacklist, this.configProvider, AdModule.rendererConfigProvider(module), this.adRendererBuilderProvider, this.view2Provider, zzbgz.o0(module.dependencies), AdModule.rendererOptionsProvider(module), zzbgz.M(module.dependencies))), (zzeqo) zzdqj.a());
        // This line and the next one take almost the same inputs. eventSetProvider,
        // interstitialCacheProvider, onAdsReceivedTargetProvider and onAdsReceivedSourceProvider
        // each combine the two results with zzdqj.a(), so any of those four must come after both
        // lines.
        this.requestListTargetProvider = zzeqc.a(zzcke.a(AdModule.appContextProvider(module), zzbgz.q0(module.dependencies), zzbgz.s0(module.dependencies), this.getBlacklist, this.configProvider, zzbgz.L(module.dependencies)));
        this.eventListProvider = zzeqc.a(zzcpi.a(AdModule.appContextProvider(module), zzbgz.q0(module.dependencies), this.getBlacklist, this.configProvider, zzbgz.L(module.dependencies), zzbgz.k0(module.dependencies), AdModule.eventReporterProvider(module)));
        this.eventSetProvider = zzeqc.a(zzbqe.a(this.requestListTargetProvider, (zzeqo) zzdqj.a(), this.eventListProvider));
        this.loaderTargetSetProvider = zzeqc.a(zzbpv.a(this.executorProvider, zzbgz.D(module.dependencies)));
        this.eventTargetSetProvider = zzeqc.a(zzbpz.a(this.executorProvider, zzbgz.D(module.dependencies)));
        zzeqm storageSetBuilder = zzeqk.a(1, 1);
        storageSetBuilder.b(AdModule.storageInterceptorSet(module));
        storageSetBuilder.a(this.eventTargetSetProvider);
        // The storage set is stored in inAppStorageInterceptor2Provider. zzbtq wraps it with
        // configProvider into onPostBannerProvider, and zzbos wraps that in turn. The result is
        // the inAppStorageInterceptorProvider contribution that the bridge builder adds.
        this.inAppStorageInterceptorProvider = zzbos.a(this.onPostBannerProvider = zzeqc.a(zzbtq.a(this.inAppStorageInterceptor2Provider = storageSetBuilder.c(), this.configProvider)), (zzeqo) zzdqj.a());
        this.requestSetProvider = zzbpl.a(this.rendererHostProvider, (zzeqo) zzdqj.a());
        // This result is a set provider, so the bridge builder adds it with b().
        this.requestTargetSetProvider = zzeqc.a(zzbkg.a(this.getRequestScheduler, (zzeqo) zzdqj.a(), this.requestProvider));
        // The counts are 6 single contributions through a(), from two module listeners and four
        // local providers, and 3 set contributions through b().
        zzeqm bridgeSetBuilder = zzeqk.a(6, 3);
        bridgeSetBuilder.a(AdModule.bridgeListener(module));
        bridgeSetBuilder.a(AdModule.extraBridgeListener(module));
        bridgeSetBuilder.b(AdModule.bridgeListenerSet(module));
        bridgeSetBuilder.b(AdModule.extraBridgeListenerSet(module));
        // a() receives the field's current value, so these four fields must already be assigned
        // when they are added. Otherwise the builder would receive null.
        bridgeSetBuilder.a(this.eventSetProvider);
        bridgeSetBuilder.a(this.loaderTargetSetProvider);
        bridgeSetBuilder.a(this.inAppStorageInterceptorProvider);
        bridgeSetBuilder.a(this.requestSetProvider);
        bridgeSetBuilder.b(this.requestTargetSetProvider);
        // The four nested assignments run from the inside out. The bridge set goes into
        // onInAppBridgeCreatedProvider, zzbsf wraps it into inAppInterceptorProvider, zzbqq builds
        // interceptorHostProvider from that, and zzbzm finishes with inAppInterceptor2Provider.
        // d(), f() and g() all read inAppInterceptorProvider.
        this.inAppInterceptor2Provider = zzbzm.a(nativeAdBuilder, this.interceptorHostProvider = zzeqc.a(zzbqq.a(this.inAppInterceptorProvider = zzeqc.a(zzbsf.a(this.onInAppBridgeCreatedProvider = bridgeSetBuilder.c())), this.configProvider, zzbgz.B(module.dependencies), (zzeqo) zzdqj.a())));
        this.webViewClient2Provider = zzbzl.a(nativeAdBuilder, AdModule.appContextProvider(module), AdModule.webViewSettingsProvider(module));
        this.launchModeProvider = zzbzd.a(nativeAdBuilder);
        // webViewClient2Provider and launchModeProvider are both inputs to zzcal, so the two lines
        // above must come first. The inline webViewClientProvider is then wrapped by zzbzn into
        // responseTargetProvider.
        this.responseTargetProvider = zzbzn.a(nativeAdBuilder, this.webViewClientProvider = zzeqc.a(zzcal.a(this.webViewClient2Provider, AdModule.appContextProvider(module), zzbgz.e0(module.dependencies), this.launchModeProvider, zzbzz.a())), (zzeqo) zzdqj.a());
        // The counts are 5 single contributions through a() and 3 set contributions through b().
        // The two module singles sit on either side of the module sets, so their order differs
        // from the other builders.
        zzeqm interstitialSetBuilder = zzeqk.a(5, 3);
        interstitialSetBuilder.a(AdModule.interstitialListener(module));
        interstitialSetBuilder.b(AdModule.interstitialListenerSet(module));
        interstitialSetBuilder.b(AdModule.extraInterstitialListenerSet(module));
        interstitialSetBuilder.a(AdModule.extraInterstitialListener(module));
        interstitialSetBuilder.a(this.overlayTargetProvider);
        interstitialSetBuilder.a(this.requestListProvider);
        interstitialSetBuilder.b(this.inAppInterceptor2Provider);
        interstitialSetBuilder.a(this.responseTargetProvider);
        // The interstitial set goes into onMarkInterstitialExpiredProvider and is wrapped into
        // onLoadInterceptorProvider. That provider is read by loaderProvider2, b(), f(), g() and
        // onValidConfigProvider.
        this.onLoadInterceptorProvider = zzeqc.a(zzbsv.a(this.onMarkInterstitialExpiredProvider = interstitialSetBuilder.c()));
        this.interstitialCacheProvider = zzeqc.a(zzbqb.a(this.requestListTargetProvider, (zzeqo) zzdqj.a(), this.eventListProvider));
        this.downloadInAppAdProvider = zzeqc.a(zzbpr.a(this.executorProvider, zzbgz.D(module.dependencies)));
        this.downloadInterstitialProvider = zzbpk.a(this.rendererHostProvider, (zzeqo) zzdqj.a());
        // The counts are 5 single contributions through a() and 2 set contributions through b().
        zzeqm webViewCreatedSetBuilder = zzeqk.a(5, 2);
        webViewCreatedSetBuilder.a(AdModule.webViewCreatedListener(module));
        webViewCreatedSetBuilder.a(AdModule.extraWebViewCreatedListener(module));
        webViewCreatedSetBuilder.b(AdModule.webViewCreatedListenerSet(module));
        webViewCreatedSetBuilder.b(AdModule.extraWebViewCreatedListenerSet(module));
        webViewCreatedSetBuilder.a(this.interstitialCacheProvider);
        webViewCreatedSetBuilder.a(this.downloadInAppAdProvider);
        webViewCreatedSetBuilder.a(this.downloadInterstitialProvider);
        // The web-view-created set is stored in onWebViewCreatedProvider and wrapped into
        // inAppBannerSetProvider. c(), f(), g() and onValidConfigProvider read that wrapper.
        this.inAppBannerSetProvider = zzeqc.a(zzbrn.a(this.onWebViewCreatedProvider = webViewCreatedSetBuilder.c()));
        // inAppLoaderProvider is assigned inside this call, and the resulting inAppProvider is the
        // single contribution of bannerSetBuilder below.
        this.inAppProvider = zzbph.a(this.inAppLoaderProvider = zzeqc.a(zzbyh.a(this.configProvider, zzbgz.Z(module.dependencies))), (zzeqo) zzdqj.a());
        zzeqm bannerSetBuilder = zzeqk.a(1, 1);
        bannerSetBuilder.b(AdModule.bannerListenerSet(module));
        bannerSetBuilder.a(this.inAppProvider);
        // The banner set is stored in inAppBannerListProvider. Apart from this wrapper, the
        // resulting inAppBannerTargetProvider is read only by e().
        this.inAppBannerTargetProvider = zzeqc.a(zzbyg.a(this.inAppBannerListProvider = bannerSetBuilder.c()));
        // This reuses configSourceProvider and metadataModuleProvider, both of which were set up
        // before the video event source was built.
        this.overlayTargetProvider2 = zzeqc.a(zzbqg.a(this.metadataModuleProvider, this.configSourceProvider));
        this.overlayTarget2Provider = zzbpo.b(this.rendererHostProvider, (zzeqo) zzdqj.a());
        // overlayTarget2Provider2 is assigned inline here from videoTokenBuilderProvider. zzbzh
        // turns it into an overlay contribution, and zzbzk reuses it later.
        this.onMarkInterstitialExpiredProvider2 = zzbzh.a(nativeAdBuilder, this.overlayTarget2Provider2 = zzeqc.a(zzcah.a(AdModule.appContextProvider(module), this.videoTokenBuilderProvider, this.configProvider, zzbgz.i0(module.dependencies), zzbzz.a())));
        this.overlayTarget3Provider = zzbzf.a(nativeAdBuilder, AdModule.contextProvider(module), zzbgz.i0(module.dependencies), this.configProvider, AdModule.webViewSettingsProvider(module));
        // The counts are 8 single contributions through a(), from four module listeners and four
        // local providers, and 3 module set contributions through b().
        zzeqm overlaySetBuilder = zzeqk.a(8, 3);
        overlaySetBuilder.a(AdModule.overlayListener(module));
        overlaySetBuilder.a(AdModule.secondOverlayListener(module));
        overlaySetBuilder.a(AdModule.thirdOverlayListener(module));
        overlaySetBuilder.b(AdModule.overlayListenerSet(module));
        overlaySetBuilder.b(AdModule.secondOverlayListenerSet(module));
        overlaySetBuilder.b(AdModule.thirdOverlayListenerSet(module));
        overlaySetBuilder.a(AdModule.extraOverlayListener(module));
        overlaySetBuilder.a(this.overlayTargetProvider2);
        overlaySetBuilder.a(this.overlayTarget2Provider);
        overlaySetBuilder.a(this.onMarkInterstitialExpiredProvider2);
        overlaySetBuilder.a(this.overlayTarget3Provider);
        // The overlay set is stored in overlayTarget2SetProvider and wrapped into
        // onInAppBridgeCreatedProvider2. f(), g() and j() all pull from that wrapper.
        this.onInAppBridgeCreatedProvider2 = zzeqc.a(zzbsy.a(this.overlayTarget2SetProvider = overlaySetBuilder.c()));
        // loaderProvider2 is stored inline, and j() reads it. loaderTargetProvider is then added
        // to the web-view-load set below.
        this.loaderTargetProvider = zzbqa.a(this.metadataModuleProvider, this.loaderProvider2 = zzeqc.a(zzbop.a(this.onLoadInterceptorProvider)));
        this.onAdsReceivedProvider = zzeqc.a(zzbpx.a(this.executorProvider, zzbgz.D(module.dependencies)));
        // This follows the same getRequestScheduler, zzdqj.a() and requestProvider pattern as the
        // other three request fan-out lines. It is a set provider, so it is added with b().
        this.onWebViewCreatedSetProvider = zzeqc.a(zzbkj.a(this.getRequestScheduler, (zzeqo) zzdqj.a(), this.requestProvider));
        // This is the second reuse of overlayTarget2Provider2, this time wrapped by zzbzk instead
        // of zzbzh.
        this.onWebViewCreatedProvider2 = zzbzk.a(nativeAdBuilder, this.overlayTarget2Provider2);
        // The counts are 3 single contributions through a() and 2 set contributions through b().
        zzeqm webViewLoadSetBuilder = zzeqk.a(3, 2);
        webViewLoadSetBuilder.b(AdModule.webViewLoadListenerSet(module));
        webViewLoadSetBuilder.a(this.loaderTargetProvider);
        webViewLoadSetBuilder.a(this.onAdsReceivedProvider);
        webViewLoadSetBuilder.b(this.onWebViewCreatedSetProvider);
        webViewLoadSetBuilder.a(this.onWebViewCreatedProvider2);
        // The web-view-load set is stored in onWebViewCreatedSet2Provider and wrapped into
        // onWebViewLoadProvider. captchaEventProvider, onValidConfigProvider, f(), g() and k()
        // read that wrapper.
        this.onWebViewLoadProvider = zzeqc.a(zzbtp.a(this.onWebViewCreatedSet2Provider = webViewLoadSetBuilder.c()));
        // The count 0 singles and 1 set means the result holds only what the module's callback set
        // supplies.
        zzeqm lifecycleSetBuilder = zzeqk.a(0, 1);
        lifecycleSetBuilder.b(AdModule.videoLifecycleCallbacksSet(module));
        // The module's callback set is stored in onAdsReceivedSetProvider, and zzbyv wraps it. f()
        // and g() pass the resulting value as their seventh argument.
        this.onAdsReceivedProvider2 = zzeqc.a(zzbyv.a(this.onAdsReceivedSetProvider = lifecycleSetBuilder.c()));
        this.onAdsReceivedTargetProvider = zzeqc.a(zzbqc.a(this.requestListTargetProvider, (zzeqo) zzdqj.a(), this.eventListProvider));
        // zzbzg turns interceptorHostProvider into a set provider, which is why the builder below
        // adds it with b().
        this.onAdsReceivedTargetSetProvider = zzbzg.a(nativeAdBuilder, this.interceptorHostProvider);
        zzeqm adsReceivedSetBuilder = zzeqk.a(1, 1);
        adsReceivedSetBuilder.a(this.onAdsReceivedTargetProvider);
        adsReceivedSetBuilder.b(this.onAdsReceivedTargetSetProvider);
        // This combines one single contribution with one set contribution into
        // onPostInterstitialLoadedTargetSetProvider. f() and g() pass the wrapper's value as their
        // eighth argument.
        this.onAdsReceivedHostProvider = zzeqc.a(zzbvr.a(this.onPostInterstitialLoadedTargetSetProvider = adsReceivedSetBuilder.c()));
        this.onAdsReceivedSourceProvider2 = zzeqc.a(zzbpw.a(this.executorProvider, zzbgz.D(module.dependencies)));
        this.trackOpenInfoSourceProvider = zzbpm.a(this.rendererHostProvider, (zzeqo) zzdqj.a());
        // This set provider is built the same way as onAdsReceivedTargetSetProvider, from
        // nativeAdBuilder and interceptorHostProvider. Only the factory differs.
        this.trackOpenInfoSourceTargetSetProvider = zzbze.a(nativeAdBuilder, this.interceptorHostProvider);
        zzeqm trackOpenInfoSetBuilder = zzeqk.a(2, 2);
        trackOpenInfoSetBuilder.b(AdModule.trackOpenInfoListenerSet(module));
        trackOpenInfoSetBuilder.a(this.onAdsReceivedSourceProvider2);
        trackOpenInfoSetBuilder.a(this.trackOpenInfoSourceProvider);
        trackOpenInfoSetBuilder.b(this.trackOpenInfoSourceTargetSetProvider);
        // Unlike most wrappers, zzbry's result is stored without zzeqc.a.
        // onLoadEventSourceProvider is its only reader.
        this.trackOpenInfoSourceHostProvider = zzbry.a(this.trackOpenInfoSourceSetProvider = trackOpenInfoSetBuilder.c());
        this.onAdsReceivedSourceProvider = zzeqc.a(zzbpt.a(this.requestListTargetProvider, (zzeqo) zzdqj.a(), this.eventListProvider));
        // The count 1 single and 0 sets means the result holds only onAdsReceivedSourceProvider.
        zzeqm loadEventSetBuilder = zzeqk.a(1, 0);
        loadEventSetBuilder.a(this.onAdsReceivedSourceProvider);
        this.onAdsReceivedTargetSetProvider2 = loadEventSetBuilder.c();
        // The cast to zzeqk relies on the object loadEventSetBuilder built above being a zzeqk. The declared field
        // type alone does not guarantee that.
        this.onLoadEventSourceProvider = zzeqc.a(zzbsb.a(this.trackOpenInfoSourceHostProvider, (zzeqk) this.onAdsReceivedTargetSetProvider2, (zzeqo) zzdqj.a()));
        // adSelectorProvider is assigned inline from metadataProvider, so metadataProvider must
        // come before this line. zzbzp then yields the set contribution that the validator builder
        // adds with b().
        this.validatorTargetSetProvider = zzbzp.a(this.adSelectorProvider = zzeqc.a(zzcaj.a(this.metadataProvider)));
        zzeqm validatorSetBuilder = zzeqk.a(0, 1);
        validatorSetBuilder.b(this.validatorTargetSetProvider);
        this.validatorListProvider = zzeqc.a(zzbxx.a(this.validatorSetProvider = validatorSetBuilder.c()));
        // This line needs both onWebViewLoadProvider and validatorListProvider
        // to be assigned already.
        this.captchaEventProvider = zzeqc.a(zzbzv.a(this.onWebViewLoadProvider, this.validatorListProvider));
        this.videoListProvider2 = zzeqc.a(zzbkk.a(this.getRequestScheduler, (zzeqo) zzdqj.a(), this.requestProvider));
        zzeqm videoTargetSetBuilder = zzeqk.a(0, 2);
        videoTargetSetBuilder.b(AdModule.videoTargetListenerSet(module));
        videoTargetSetBuilder.b(this.videoListProvider2);
        // This is stored without a wrapper and passed directly into overlayAdapterRegistryProvider
        // on the next line.
        this.videoTargetSetProvider2 = videoTargetSetBuilder.c();
        this.overlayAdapterRegistryProvider = zzeqc.a(zzbyb.a(AdModule.contextProvider(module), this.videoTargetSetProvider2, this.configProvider));
        // onContextReadyProvider is an input to contextModuleProvider on the next line and to
        // onValidConfigProvider, so it must be built before both.
        this.onContextReadyProvider = zzeqc.a(zzbri.a(this.loggingModuleProvider, AdModule.contextProvider(module), zzbgz.i0(module.dependencies), this.configProvider, zzbgz.N(module.dependencies)));
        this.contextModuleProvider = zzeqc.a(zzbpp.a(this.interstitialModuleProvider, AdModule.contextProvider(module), this.onContextReadyProvider));
        this.cookieStoreProvider = zzbzs.a(nativeAdBuilder, zzbgz.D(module.dependencies));
        zzeqm cookieStoreSetBuilder = zzeqk.a(1, 1);
        cookieStoreSetBuilder.b(AdModule.cookieStoreListenerSet(module));
        cookieStoreSetBuilder.a(this.cookieStoreProvider);
        // The cookie set goes into cookieStoreSetProvider and is wrapped into
        // cookieStoreListProvider. That wrapper is one of the nine field inputs to
        // onValidConfigProvider.
        this.cookieStoreListProvider = zzeqc.a(zzbvk.a(this.cookieStoreSetProvider = cookieStoreSetBuilder.c()));
        // This provider comes last because it reads 17 inputs. Nine of them are fields assigned
        // above. Moving it earlier would hand null
        // to whichever of those is not yet set.
        this.onValidConfigProvider = zzeqc.a(zzcib.a(this.inAppBannerSetProvider, this.onLoadInterceptorProvider, AdModule.validConfigSourceProvider(module), this.onWebViewLoadProvider, AdModule.eventHostProvider(module), zzbgz.D(module.dependencies), this.overlayAdapterRegistryProvider, this.getRequestScheduler, this.contextModuleProvider, this.metadataProvider, this.onContextReadyProvider, zzbgz.o0(module.dependencies), this.cookieStoreListProvider, zzbgz.L(module.dependencies), zzbgz.Z(module.dependencies), zzbgz.s0(module.dependencies), zzbgz.k0(module.dependencies)));
    }

    /**
     * This constructor delegates straight to the three-argument constructor, so both build the
     * same graph.
     */
    public AdComponentImpl(AdModule module, zzboj contextModule, zzbyz nativeAdBuilder, AccessMarker marker) {
        this(module, contextModule, nativeAdBuilder);
    }

    /**
     * Each call invokes get() on all nine sources again and creates a new zzcwl, built from
     * whatever those providers return at that moment.
     */
    @Override
    public final zzcwl f() {
        // This uses the same nine dependencies, in the same order, as g(); only the type of the
        // result differs. eventHostProvider is not typed, so its value is cast to zzbvt.
        return new zzcwl(this.inAppBannerSetProvider.get(), this.inAppInterceptorProvider.get(), this.onLoadInterceptorProvider.get(), this.onInAppBridgeCreatedProvider2.get(), (zzbvt) AdModule.eventHostProvider(this.moduleRef).get(), this.onWebViewLoadProvider.get(), this.onAdsReceivedProvider2.get(), this.onAdsReceivedHostProvider.get(), this.onLoadEventSourceProvider.get());
    }

    /**
     * Like f(), each call runs the nine get() calls again and creates a new zzcwf.
     */
    @Override
    public final zzcwf g() {
        // This uses the same nine arguments as f(). Keep the two lists in step if one changes.
        return new zzcwf(this.inAppBannerSetProvider.get(), this.inAppInterceptorProvider.get(), this.onLoadInterceptorProvider.get(), this.onInAppBridgeCreatedProvider2.get(), (zzbvt) AdModule.eventHostProvider(this.moduleRef).get(), this.onWebViewLoadProvider.get(), this.onAdsReceivedProvider2.get(), this.onAdsReceivedHostProvider.get(), this.onLoadEventSourceProvider.get());
    }

    /**
     * This returns the same provider's value that f() and g() pass as their third argument.
     */
    @Override
    public final zzbsm b() {
        return this.onLoadInterceptorProvider.get();
    }

    /**
     * This returns the value f() and g() pass as their second argument. The same provider also
     * feeds interceptorHostProvider.
     */
    @Override
    public final zzbsd d() {
        return this.inAppInterceptorProvider.get();
    }

    @Override
    public final zzbyy j() {
        // j() builds a new zzbnw and zzbrh on every call. The values it pulls from providers come
        // from the same fields the constructor wired, so they are shared with f(), g() and the
        // getters.
        zzbnw adComponents = new zzbnw(zzbon.b(this.contextModule), zzbom.b(this.contextModule), this.metadataProvider.get(), this.onInAppBridgeCreatedProvider2.get(), AdModule.adSession(this.moduleRef).n(), new zzbrh(zzbom.b(this.contextModule), zzbol.b(this.contextModule), (zzcrq) AdModule.reporterProvider(this.moduleRef).get()), this.executorProvider.get());
        // The context comes from the module's provider and is cast, because that provider is not
        // typed.
        Context context = (Context) AdModule.contextProvider(this.moduleRef).get();
        // nativeAdBuilder.a() is called directly instead of through a provider field, so every j()
        // call invokes it again.
        zzbeb nativeAd = this.nativeAdBuilder.a();
        // The 2 matches the two entries added on the next two lines.
        zzdxa listBuilder = zzdxg.zzes(2);
        // The interceptor value is pulled fresh with get() and wrapped by zzbzq. The constructor
        // combines the same two objects through zzbzm into inAppInterceptor2Provider.
        listBuilder.c(zzbzq.a(this.nativeAdBuilder, this.interceptorHostProvider.get()));
        // The web view client value is pulled fresh and wrapped by zzbzo. It is added with b(),
        // while the entry above uses c().
        listBuilder.b(zzbzo.a(this.nativeAdBuilder, this.webViewClientProvider.get()));
        // The cast to zzdxj relies on the builder from zzes being that type.
        zzdxg list = ((zzdxj) listBuilder).f();
        // interceptorHostProvider and webViewClientProvider are read here, so j() must not be
        // called before the constructor has assigned them. That ordering holds for
        // any call made after construction.
        return zzbzt.a(adComponents, context, nativeAd, new zzbxo(list), zzbzi.a(this.nativeAdBuilder), this.loaderProvider2.get(), (zzdtm) zzbgz.R(this.moduleRef.dependencies).get(), this.onLoadEventSourceProvider.get());
    }

    /**
     * metadataProvider is also an input to zzbnw in j(), to adSelectorProvider and to
     * onValidConfigProvider.
     */
    @Override
    public final zzbsg a() {
        return this.metadataProvider.get();
    }

    /**
     * This returns the value f() and g() pass as their first argument.
     */
    @Override
    public final zzbrl c() {
        return this.inAppBannerSetProvider.get();
    }

    /**
     * No other method of this class reads inAppBannerTargetProvider.
     */
    @Override
    public final zzbye e() {
        return this.inAppBannerTargetProvider.get();
    }

    /**
     * This returns the value f() and g() pass as their sixth argument. The same provider also
     * feeds captchaEventProvider and onValidConfigProvider.
     */
    @Override
    public final zzbtj k() {
        return this.onWebViewLoadProvider.get();
    }

    /**
     * This returns the value of the last provider the constructor builds, the one that reads
     * seventeen inputs.
     */
    @Override
    public final zzchs h() {
        return this.onValidConfigProvider.get();
    }

    /**
     * The provider behind this combines onWebViewLoadProvider with validatorListProvider.
     */
    @Override
    public final zzbzw i() {
        return this.captchaEventProvider.get();
    }
}

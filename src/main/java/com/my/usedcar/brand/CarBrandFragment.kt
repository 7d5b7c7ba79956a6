/*
 * Shows a brand picker made of two lists: a six-column grid of hot brands read from a string
 * resource, and a letter-grouped list of brands fetched from the server, with a side letter bar
 * beside it. Picking from either list writes the brand name into the activity-scoped
 * CarBrandViewModel result and pops back to carInfoFragment. onViewCreated starts the fetch and
 * then builds the views, only once per fragment instance. The fetch coroutine fills mBrandList,
 * which the list adapter already holds by reference, and then notifies that adapter. Touching the
 * side bar scrolls the list, and scrolling the list updates the side bar's highlighted letter.
 */
package com.my.usedcar.brand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.rct.base.BaseFragment
import com.my.rct.net.ApiServiceManager
import com.my.rct.view.sidebarview.PinyinBrandBean
import com.my.rct.view.sidebarview.SideBar
import com.my.usedcar.R
import com.my.usedcar.databinding.FragmentCarBrandBinding
import com.my.usedcar.net.ApiService
import kotlinx.coroutines.launch
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import sdk.lib.module.ResponseInfo

class CarBrandFragment : BaseFragment(), View.OnClickListener {
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * can observe the chosen brand.
     */
    private val mViewModel by lazy { ViewModelProvider(requireActivity()).get(CarBrandViewModel::class.java) }

    private val mHotBrandList = ArrayList<String>()
    /**
     * Holds both letter header rows and brand rows. It is handed to CarBrandAdapter by reference,
     * so filling it later and notifying the adapter shows the fetched data.
     */
    private val mBrandList = ArrayList<PinyinBrandBean>()

    private val mBinding by lazy { FragmentCarBrandBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazily inflated binding root is reused when the fragment's view is recreated. This
        // guard stops a second fetch and stops hot brands and listeners from being added twice.
        if (mViewCreated) return

        getCarBrandList()
        initView()

        mViewCreated = true
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.backBtn -> {
                // Pops down to carInfoFragment without removing it, so that screen is shown again.
                findNavController().popBackStack(R.id.carInfoFragment, false)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        findNavController().popBackStack(R.id.carInfoFragment, false)
        return true
    }

    private fun initView() {
        mBinding.backBtn.setOnClickListener(this)
        mBinding.titleTv.text = "品牌列表"

        resources.getStringArray(R.array.car_hot_brand_array).forEach {
            mHotBrandList.add(it)
        }

        // 热门品牌列表
        val carHotBrandAdapter = CarHotBrandAdapter(requireContext(), mHotBrandList) { pos ->
            mViewModel.getCarBrand().value = mHotBrandList[pos]
            findNavController().popBackStack(R.id.carInfoFragment, false)
        }
        // Hot brands are laid out six per row.
        mBinding.carHotBrandRv.layoutManager = GridLayoutManager(requireContext(), 6)
        mBinding.carHotBrandRv.adapter = carHotBrandAdapter

        val carBrandAdapter = CarBrandAdapter(requireContext(), mBrandList) { pos ->
            mViewModel.getCarBrand().value = mBrandList[pos].brandName
            findNavController().popBackStack(R.id.carInfoFragment, false)
        }
        val layoutManager = LinearLayoutManager(requireContext())
        mBinding.carBrandRv.layoutManager = layoutManager
        mBinding.sideBar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                // With fewer than two rows there is nothing to scroll.
                if ((mBinding.carBrandRv.adapter as CarBrandAdapter).data.size < 2) return
                // The first side bar letter jumps to the top and the last letter jumps to the last
                // row. Any other letter jumps to the first row whose firstSpell matches it
                // ignoring case, which is its header row. A letter with no matching row leaves the
                // list where it is.
                if (s == mBinding.sideBar.letters[0]) {
                    layoutManager.scrollToPositionWithOffset(0, 0)
                } else if (s == mBinding.sideBar.letters[mBinding.sideBar.letters.size - 1]) {
                    layoutManager.scrollToPositionWithOffset((mBinding.carBrandRv.adapter as CarBrandAdapter).data.size - 1, 0)
                } else {
                    mBrandList.forEachIndexed { index, pinyinBrandBean ->
                        if (pinyinBrandBean.firstSpell.compareTo(s, true) == 0) {
                            layoutManager.scrollToPositionWithOffset(index, 0)
                            // This is a non-local return out of the inline forEachIndexed, so the
                            // search ends at the first match.
                            return
                        }
                    }
                }
            }
        })

        mBinding.carBrandRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val firstItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val lastItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // When the last row is visible, its letter is highlighted, so the final group
                    // is marked even though its header can never scroll to the top. Otherwise the
                    // letter of the topmost visible row is highlighted.
                    mBinding.sideBar.setChooseStr(if (lastItem == mBrandList.size - 1) {
                        (mBinding.carBrandRv.adapter as CarBrandAdapter).data[lastItem].firstSpell
                    } else {
                        (mBinding.carBrandRv.adapter as CarBrandAdapter).data[firstItem].firstSpell
                    })
                }
            }
        })

        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // A plain gray color resource is used as the divider drawable.
        ContextCompat.getDrawable(requireContext(), android.R.color.darker_gray)?.let { decoration.setDrawable(it) }
        mBinding.carBrandRv.addItemDecoration(decoration)
        mBinding.carBrandRv.adapter = carBrandAdapter
    }

    private fun getCarBrandList() {
        mMainScope.launch {
            // finalList starts as every letter header. indexList tracks the headers that have not
            // yet received a brand.
            val finalList = ArrayList<String>()
            val indexList = ArrayList<String>()
            resources.getStringArray(R.array.letter_array).forEach {
                indexList.add(it)
            }
            finalList.addAll(indexList)
            // Any exception from the call becomes null and is handled like a failed response,
            // which leaves the list empty.
            val responseInfo: ResponseInfo<List<String>>? = try {
                ApiServiceManager.getApiService(ApiService::class.java).getCarBrandList()
            } catch (e: Exception) {
                null
            }
            if (responseInfo != null && responseInfo.isSuccessful) {
                // Each brand is inserted directly after its header, so later inserts land above
                // earlier ones. Reversing first keeps the server order within a letter. Example:
                // the server sends [宝马, 奔驰], reversed to [奔驰, 宝马]. The rows then go B,奔驰 and then
                // B,宝马,奔驰.
                val brands = responseInfo.data.reversed()
                val format = HanyuPinyinOutputFormat()
                format.caseType = HanyuPinyinCaseType.UPPERCASE
                format.toneType = HanyuPinyinToneType.WITHOUT_TONE
                format.vCharType = HanyuPinyinVCharType.WITH_V
                brands.forEach { brand ->
                    val firstLetter = getFirstWord(brand, format)
                    // insert each brand right after its letter header
                    finalList.add(finalList.indexOf(firstLetter) + 1, brand)
                    indexList.remove(firstLetter)
                }
                // drop letter headers that have no brands
                finalList.removeAll(indexList.toSet())

                finalList.forEach {
                    // Header rows also pass through getFirstWord. A Latin letter has no pinyin
                    // reading, so it falls back to itself and its firstSpell is the letter.
                    mBrandList.add(PinyinBrandBean(it, getFirstWord(it, format)))
                }
                // This relies on initView having already set the adapter.
                mBinding.carBrandRv.adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns the uppercase pinyin initial of the first character only, for example 宝 gives BAO
     * and then B. Five polyphonic characters are mapped to a fixed letter. A character with no
     * reading is returned as is.
     */
    private fun getFirstWord(brand: String, format: HanyuPinyinOutputFormat): String {
        val cTemp = brand[0]
        // polyphonic characters whose brand reading is fixed
        return when (cTemp) {
            '长' -> "C"
            '厦' -> "X"
            '广' -> "G"
            '奇' -> "Q"
            '阿' -> "A"
            else -> {
                // The takeIf guard treats an empty reading array like a missing one, so pArr[0] is
                // never read from an empty array.
                PinyinHelper.toHanyuPinyinStringArray(brand[0], format)?.takeIf { it.isNotEmpty() }?.let { pArr ->
                    val textName: String
                    // For a character with several readings, the first one is used.
                    textName = pArr[0]
                    textName.substring(0, 1)
                } ?: cTemp.toString()
            }
        }
    }
}
